/*
 * Connects OrderDetailActivity's view fields to widgets in its layout and sends taps on the submit
 * and cancel buttons to the activity's onClick. The constructor looks up each widget by id under a
 * root view and assigns it to the matching activity field. For the two buttons it also keeps its
 * own reference and attaches a debounced listener. unbind reverses this once: it nulls every field
 * it filled, detaches both listeners and drops its own references, and a second call throws.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.MaxListView;

/**
 * The target is non-null only between construction and unbind, and a null target is what marks the
 * binding as cleared.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * These are references to the two buttons that carry listeners, kept so unbind can still reach
     * and detach them after the activity's own fields are nulled.
     */
    private View view2131296377;
    private View view2131296366;

    /**
     * The whole window is searched from its decor view, so the activity's content view must
     * already be set; otherwise the required lookups below find nothing and throw.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a widget of another class throws
     * IllegalStateException naming the field, so the layout and these declared types must stay in
     * step.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.od_school_name_tv = Utils.findRequiredViewAsType(source, R.id.od_school_name_tv, "field 'od_school_name_tv'", TextView.class);
        target.od_car_type_tv = Utils.findRequiredViewAsType(source, R.id.od_car_type_tv, "field 'od_car_type_tv'", TextView.class);
        target.od_subject_type_tv = Utils.findRequiredViewAsType(source, R.id.od_subject_type_tv, "field 'od_subject_type_tv'", TextView.class);
        target.od_car_no_tv = Utils.findRequiredViewAsType(source, R.id.od_car_no_tv, "field 'od_car_no_tv'", TextView.class);
        target.od_state_tv = Utils.findRequiredViewAsType(source, R.id.od_state_tv, "field 'od_state_tv'", TextView.class);
        target.od_train_mode_tv = Utils.findRequiredViewAsType(source, R.id.od_train_mode_tv, "field 'od_train_mode_tv'", TextView.class);
        target.od_feet_type_tv = Utils.findRequiredViewAsType(source, R.id.od_feet_type_tv, "field 'od_feet_type_tv'", TextView.class);
        target.od_num_tv = Utils.findRequiredViewAsType(source, R.id.od_num_tv, "field 'od_num_tv'", TextView.class);
        target.od_num_unit_tv = Utils.findRequiredViewAsType(source, R.id.od_num_unit_tv, "field 'od_num_unit_tv'", TextView.class);
        target.od_left_ll = Utils.findRequiredViewAsType(source, R.id.od_left_ll, "field 'od_left_ll'", LinearLayout.class);
        target.od_leftNum_tv = Utils.findRequiredViewAsType(source, R.id.od_leftNum_tv, "field 'od_leftNum_tv'", TextView.class);
        target.od_leftNum_unit_tv = Utils.findRequiredViewAsType(source, R.id.od_leftNum_unit_tv, "field 'od_leftNum_unit_tv'", TextView.class);
        target.od_order_num_tv = Utils.findRequiredViewAsType(source, R.id.od_order_num_tv, "field 'od_order_num_tv'", TextView.class);
        target.od_create_time_tv = Utils.findRequiredViewAsType(source, R.id.od_create_time_tv, "field 'od_create_time_tv'", TextView.class);
        target.od_pay_money_tv = Utils.findRequiredViewAsType(source, R.id.od_pay_money_tv, "field 'od_pay_money_tv'", TextView.class);
        target.od_pay_type_cv = Utils.findRequiredViewAsType(source, R.id.od_pay_type_cv, "field 'od_pay_type_cv'", CardView.class);
        target.od_pay_type_tv = Utils.findRequiredViewAsType(source, R.id.od_pay_type_tv, "field 'od_pay_type_tv'", TextView.class);
        // The local is reused for each clickable widget. The widget is found untyped first so the
        // same instance can be cast into the activity field, remembered for unbind and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.od_submit_btn, "field 'od_submit_btn' and method 'onClick'");
        target.od_submit_btn = Utils.castView(view, R.id.od_submit_btn, "field 'od_submit_btn'", Button.class);
        view2131296377 = view;
        // The debounced listener forwards to the activity's single onClick with the tapped view,
        // so that method must tell submit from cancel by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.od_cancel_btn, "field 'od_cancel_btn' and method 'onClick'");
        target.od_cancel_btn = Utils.castView(view, R.id.od_cancel_btn, "field 'od_cancel_btn'", Button.class);
        view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // od_line_view is kept as a plain View, with no cast requested.
        target.od_line_view = Utils.findRequiredView(source, R.id.od_line_view, "field 'od_line_view'");
        target.pay_type_iv = Utils.findRequiredViewAsType(source, R.id.pay_type_iv, "field 'pay_type_iv'", ImageView.class);
        target.od_pay_money_ll = Utils.findRequiredViewAsType(source, R.id.od_pay_money_ll, "field 'od_pay_money_ll'", LinearLayout.class);
        target.odSelPayTypeLv = Utils.findRequiredViewAsType(source, R.id.od_sel_pay_type_lv, "field 'odSelPayTypeLv'", MaxListView.class);
        target.od_sel_pay_type_cv = Utils.findRequiredViewAsType(source, R.id.od_sel_pay_type_cv, "field 'od_sel_pay_type_cv'", CardView.class);
        target.down_time_tv = Utils.findRequiredViewAsType(source, R.id.down_time_tv, "field 'down_time_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A null target means unbind already ran, because the next line clears it; any repeated
        // call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field the constructor filled lets the activity outlive its views without
        // holding them.
        target.od_school_name_tv = null;
        target.od_car_type_tv = null;
        target.od_subject_type_tv = null;
        target.od_car_no_tv = null;
        target.od_state_tv = null;
        target.od_train_mode_tv = null;
        target.od_feet_type_tv = null;
        target.od_num_tv = null;
        target.od_num_unit_tv = null;
        target.od_left_ll = null;
        target.od_leftNum_tv = null;
        target.od_leftNum_unit_tv = null;
        target.od_order_num_tv = null;
        target.od_create_time_tv = null;
        target.od_pay_money_tv = null;
        target.od_pay_type_cv = null;
        target.od_pay_type_tv = null;
        target.od_submit_btn = null;
        target.od_cancel_btn = null;
        target.od_line_view = null;
        target.pay_type_iv = null;
        target.od_pay_money_ll = null;
        target.odSelPayTypeLv = null;
        target.od_sel_pay_type_cv = null;
        target.down_time_tv = null;

        // Each anonymous listener captured the activity, so detaching them cuts the path from
        // these buttons back to it; the stored references are released afterwards.
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
    }
}
