/*
 * Binds MyCreationActivity's header texts, underline views and ViewPager to its fields. It also
 * makes the three header layouts call onViewClicked. Those layouts are held only in this binding's
 * fields, and unbind uses them to remove the listeners after it clears the activity's fields.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MyCreationActivity_ViewBinding implements Unbinder {
    private MyCreationActivity target;

    private View view7f090660;
    private View view7f0906b1;
    private View view7f09061f;

    @UiThread
    public MyCreationActivity_ViewBinding(MyCreationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCreationActivity_ViewBinding(final MyCreationActivity target, View source) {
        this.target = target;

        View view;
        target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", TextView.class);
        // The underline views are bound as plain View with no cast; the activity only changes
        // their visibility.
        target.twoV = Utils.findRequiredView(source, R.id.two_v, "field 'twoV'");
        target.wenZhangThree = Utils.findRequiredViewAsType(source, R.id.wen_zhang_three, "field 'wenZhangThree'", TextView.class);
        target.wenZhangV = Utils.findRequiredView(source, R.id.wen_zhang_v, "field 'wenZhangV'");
        target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", TextView.class);
        target.threeV = Utils.findRequiredView(source, R.id.three_v, "field 'threeV'");
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // The three header layouts have no activity field; each one is found by id only so its
        // listener can be attached.
        view = Utils.findRequiredView(source, R.id.two_ll, "method 'onViewClicked'");
        view7f090660 = view;
        // Each listener forwards the tapped view itself, so onViewClicked tells the headers apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wen_zhang_ll, "method 'onViewClicked'");
        view7f0906b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.three_ll, "method 'onViewClicked'");
        view7f09061f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCreationActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbTwo = null;
        target.twoV = null;
        target.wenZhangThree = null;
        target.wenZhangV = null;
        target.rbThree = null;
        target.threeV = null;
        target.vp = null;

        // Removing each listener drops the reference to the activity that it captured through the
        // final target.
        view7f090660.setOnClickListener(null);
        view7f090660 = null;
        view7f0906b1.setOnClickListener(null);
        view7f0906b1 = null;
        view7f09061f.setOnClickListener(null);
        view7f09061f = null;
    }
}
