/*
 * Binds LearnCarFragment to its layout. The constructor looks up six views in the source view and
 * stores them in the fragment's fields. It also gives four of them a click listener that passes
 * every tap to the fragment's onClick. unbind undoes this by clearing those fields and removing
 * the listeners, so it must follow the constructor and may run only once.
 */
package com.project.higer.learndriveplatform.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.project.higer.learndriveplatform.R;

public class LearnCarFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; unbind sets it to null, which is how a
     * second unbind call is detected.
     */
    private LearnCarFragment target;

    /**
     * This field and the three below are kept only so unbind can remove the click listener from
     * the same view it was attached to.
     */
    private View view7f09024e;

    private View view7f09060b;

    private View view7f090672;

    private View view7f090522;

    public LearnCarFragment_ViewBinding(final LearnCarFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the inflated layout or the view
        // is of another type; the quoted text names the field in that error.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_learn_car_viewpager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // This view is both stored in a field and given a listener, so it is looked up once with
        // findRequiredView and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.header_search_city_sel, "field 'header_search_city_sel' and method 'onClick'");
        target.header_search_city_sel = Utils.castView(view, R.id.header_search_city_sel, "field 'header_search_city_sel'", TextView.class);
        view7f09024e = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after the one being
        // handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_video_tv, "field 'takeVideoTv' and method 'onClick'");
        target.takeVideoTv = Utils.castView(view, R.id.take_video_tv, "field 'takeVideoTv'", TextView.class);
        view7f09060b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.up_video_tv, "field 'upVideoTv' and method 'onClick'");
        target.upVideoTv = Utils.castView(view, R.id.up_video_tv, "field 'upVideoTv'", TextView.class);
        view7f090672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sao_yi_sao_btn, "field 'saoYiSaoBtn' and method 'onClick'");
        target.saoYiSaoBtn = Utils.castView(view, R.id.sao_yi_sao_btn, "field 'saoYiSaoBtn'", TextView.class);
        view7f090522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LearnCarFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tabLayout = null;
        target.header_search_city_sel = null;
        target.takeVideoTv = null;
        target.upVideoTv = null;
        target.saoYiSaoBtn = null;

        // Removing the listeners stops these views holding the anonymous listeners, each of which
        // captures the fragment.
        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f09060b.setOnClickListener(null);
        view7f09060b = null;
        view7f090672.setOnClickListener(null);
        view7f090672 = null;
        view7f090522.setOnClickListener(null);
        view7f090522 = null;
    }
}
