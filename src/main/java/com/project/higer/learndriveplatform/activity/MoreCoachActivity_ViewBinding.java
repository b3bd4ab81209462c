/*
 * Wires MoreCoachActivity's views: it looks up the list, date label, time row and previous-day
 * layout and assigns them to the activity's fields. It also attaches click listeners to the
 * previous-day and next-day layouts, and both forward to onViewClicked. The views that carry
 * listeners are kept in this binding's own fields so that unbind can detach them. unbind clears
 * the activity's fields first and then removes those listeners.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MoreCoachActivity_ViewBinding implements Unbinder {
    private MoreCoachActivity target;

    private View view7f09022a;
    private View view7f090229;

    @UiThread
    public MoreCoachActivity_ViewBinding(MoreCoachActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreCoachActivity_ViewBinding(final MoreCoachActivity target, View source) {
        this.target = target;

        View view;
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.fragmentTwoDateTv = Utils.findRequiredViewAsType(source, R.id.fragment_two_date_tv, "field 'fragmentTwoDateTv'", TextView.class);
        target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
        // The previous-day layout is both a field and a click target, so it is found once and then
        // cast. The next-day layout is only a click target and gets no activity field.
        view = Utils.findRequiredView(source, R.id.fragment_two_up_day_ll, "field 'fragment_two_up_day_ll' and method 'onViewClicked'");
        target.fragment_two_up_day_ll = Utils.castView(view, R.id.fragment_two_up_day_ll, "field 'fragment_two_up_day_ll'", LinearLayout.class);
        view7f09022a = view;
        // The listener passes each accepted click to doClick, which forwards it to the activity's
        // single handler; that handler switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_next_day_ll, "method 'onViewClicked'");
        view7f090229 = view;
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
        MoreCoachActivity target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.fragmentTwoDateTv = null;
        target.timeLl = null;
        target.fragment_two_up_day_ll = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // captured through the final target.
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
    }
}
