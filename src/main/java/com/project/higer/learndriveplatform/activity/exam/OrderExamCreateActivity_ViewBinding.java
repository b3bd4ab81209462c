/*
 * Connects OrderExamCreateActivity's view fields to widgets in its layout and routes taps on eight
 * widgets to the activity's single onViewClicked. The constructor looks up each widget by id under
 * a root view and fills the matching activity field. For each tappable widget it also keeps its
 * own reference and attaches a debounced listener. The submit button is the exception: it gets a
 * listener but no activity field. unbind runs once, nulling the fields, detaching all eight
 * listeners and dropping its references; a second call throws.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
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
 * The target is non-null only between construction and unbind.
 */
public class OrderExamCreateActivity_ViewBinding implements Unbinder {
    private OrderExamCreateActivity target;

    /**
     * There is one reference per view that carries a listener. unbind needs these because it
     * clears the activity's fields first, and the submit button has no activity field at all.
     */
    private View view2131296933;
    private View view2131296926;
    private View view2131296936;
    private View view2131296944;
    private View view2131296923;
    private View view2131296930;
    private View view2131296927;
    private View view2131296676;

    /**
     * The whole window is searched from its decor view, so the content view has to be set before
     * this runs or the required lookups throw.
     */
    public OrderExamCreateActivity_ViewBinding(OrderExamCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups are required: a missing id or a widget of a different class throws
     * IllegalStateException whose message names the field. Renaming or retyping a view in the
     * layout therefore breaks binding here, when the activity starts.
     */
    public OrderExamCreateActivity_ViewBinding(final OrderExamCreateActivity target, View source) {
        this.target = target;

        View view;
        target.oec_school_name_tv = Utils.findRequiredViewAsType(source, R.id.oec_school_name_tv, "field 'oec_school_name_tv'", TextView.class);
        target.oec_exam_type = Utils.findRequiredViewAsType(source, R.id.oec_exam_type, "field 'oec_exam_type'", TextView.class);
        target.oec_subject_type_tv = Utils.findRequiredViewAsType(source, R.id.oec_subject_type_tv, "field 'oec_subject_type_tv'", TextView.class);
        target.oec_cphm_tv = Utils.findRequiredViewAsType(source, R.id.oec_cphm_tv, "field 'oec_cphm_tv'", TextView.class);
        // Clickable widgets are fetched untyped into the shared local first. The same instance is
        // then cast into the activity field, remembered for unbind and given a listener before the
        // local is reused for the next widget.
        view = Utils.findRequiredView(source, R.id.oec_xljs_ll, "field 'oec_xljs_ll' and method 'onViewClicked'");
        target.oec_xljs_ll = Utils.castView(view, R.id.oec_xljs_ll, "field 'oec_xljs_ll'", LinearLayout.class);
        view2131296933 = view;
        // Every listener in this constructor forwards to the same onViewClicked with the tapped
        // view, so that method must branch on which view it got. The debouncing wrapper drops
        // rapid repeat taps before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.oec_xljs_tv = Utils.findRequiredViewAsType(source, R.id.oec_xljs_tv, "field 'oec_xljs_tv'", TextView.class);
        // oec_xljs_view is taken as a plain View, with no cast.
        target.oec_xljs_view = Utils.findRequiredView(source, R.id.oec_xljs_view, "field 'oec_xljs_view'");
        view = Utils.findRequiredView(source, R.id.oec_mnks_ll, "field 'oec_mnks_ll' and method 'onViewClicked'");
        target.oec_mnks_ll = Utils.castView(view, R.id.oec_mnks_ll, "field 'oec_mnks_ll'", LinearLayout.class);
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.oec_mnks_tv = Utils.findRequiredViewAsType(source, R.id.oec_mnks_tv, "field 'oec_mnks_tv'", TextView.class);
        target.oec_mnks_view = Utils.findRequiredView(source, R.id.oec_mnks_view, "field 'oec_mnks_view'");
        target.oec_item_name_tv = Utils.findRequiredViewAsType(source, R.id.oec_item_name_tv, "field 'oec_item_name_tv'", TextView.class);
        target.oec_vip_ll = Utils.findRequiredViewAsType(source, R.id.oec_vip_ll, "field 'oec_vip_ll'", LinearLayout.class);
        target.oec_vip_img_ll = Utils.findRequiredViewAsType(source, R.id.oec_vip_img_ll, "field 'oec_vip_img_ll'", LinearLayout.class);
        target.oec_vip_iv = Utils.findRequiredViewAsType(source, R.id.oec_vip_iv, "field 'oec_vip_iv'", ImageView.class);
        target.oec_unit_price_ll = Utils.findRequiredViewAsType(source, R.id.oec_unit_price_ll, "field 'oec_unit_price_ll'", LinearLayout.class);
        target.oec_price_tv = Utils.findRequiredViewAsType(source, R.id.oec_price_tv, "field 'oec_price_tv'", TextView.class);
        target.oec_unit_tv = Utils.findRequiredViewAsType(source, R.id.oec_unit_tv, "field 'oec_unit_tv'", TextView.class);
        // For both the decrement and increment images, this binding only forwards the tap and
        // touches no other view.
        view = Utils.findRequiredView(source, R.id.oec_num_del_iv, "field 'oec_num_del_iv' and method 'onViewClicked'");
        target.oec_num_del_iv = Utils.castView(view, R.id.oec_num_del_iv, "field 'oec_num_del_iv'", ImageView.class);
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oec_num_add_iv, "field 'oec_num_add_iv' and method 'onViewClicked'");
        target.oec_num_add_iv = Utils.castView(view, R.id.oec_num_add_iv, "field 'oec_num_add_iv'", ImageView.class);
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.oec_num_tv = Utils.findRequiredViewAsType(source, R.id.oec_num_tv, "field 'oec_num_tv'", TextView.class);
        target.oec_vip_unit_tv = Utils.findRequiredViewAsType(source, R.id.oec_vip_unit_tv, "field 'oec_vip_unit_tv'", TextView.class);
        target.oec_des_ll = Utils.findRequiredViewAsType(source, R.id.oec_des_ll, "field 'oec_des_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.oec_des_iv, "field 'oec_des_iv' and method 'onViewClicked'");
        target.oec_des_iv = Utils.castView(view, R.id.oec_des_iv, "field 'oec_des_iv'", ImageView.class);
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.oec_des_lv = Utils.findRequiredViewAsType(source, R.id.oec_des_lv, "field 'oec_des_lv'", MaxListView.class);
        target.oec_warning_cv = Utils.findRequiredViewAsType(source, R.id.oec_warning_cv, "field 'oec_warning_cv'", CardView.class);
        target.oec_warning_tv = Utils.findRequiredViewAsType(source, R.id.oec_warning_tv, "field 'oec_warning_tv'", TextView.class);
        target.oec_bottom_total_minutes_tv = Utils.findRequiredViewAsType(source, R.id.oec_bottom_total_minutes_tv, "field 'oec_bottom_total_minutes_tv'", TextView.class);
        target.oec_bottom_total_price_tv = Utils.findRequiredViewAsType(source, R.id.oec_bottom_total_price_tv, "field 'oec_bottom_total_price_tv'", TextView.class);
        target.oec_bottom_coupon_price_tv = Utils.findRequiredViewAsType(source, R.id.oec_bottom_coupon_price_tv, "field 'oec_bottom_coupon_price_tv'", TextView.class);
        // Here the layout id and the field name differ (id_type_lay1 versus idTypeLay1); only the
        // id drives the lookup, and the name appears only in error messages.
        view = Utils.findRequiredView(source, R.id.id_type_lay1, "field 'idTypeLay1' and method 'onViewClicked'");
        target.idTypeLay1 = Utils.castView(view, R.id.id_type_lay1, "field 'idTypeLay1'", LinearLayout.class);
        view2131296930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_type_lay2, "field 'idTypeLay2' and method 'onViewClicked'");
        target.idTypeLay2 = Utils.castView(view, R.id.id_type_lay2, "field 'idTypeLay2'", LinearLayout.class);
        view2131296927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound for its click alone. No activity field receives it, so view2131296676
        // is its only reference here, and unbind has nothing to null on the activity for it.
        view = Utils.findRequiredView(source, R.id.oec_submit_btn, "method 'onViewClicked'");
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderExamCreateActivity target = this.target;
        // A null target means unbind already ran, since the next line clears it; a repeated call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Exactly the fields the constructor filled are cleared, so the activity stops holding its
        // views.
        target.oec_school_name_tv = null;
        target.oec_exam_type = null;
        target.oec_subject_type_tv = null;
        target.oec_cphm_tv = null;
        target.oec_xljs_ll = null;
        target.oec_xljs_tv = null;
        target.oec_xljs_view = null;
        target.oec_mnks_ll = null;
        target.oec_mnks_tv = null;
        target.oec_mnks_view = null;
        target.oec_item_name_tv = null;
        target.oec_vip_ll = null;
        target.oec_vip_img_ll = null;
        target.oec_vip_iv = null;
        target.oec_unit_price_ll = null;
        target.oec_price_tv = null;
        target.oec_unit_tv = null;
        target.oec_num_del_iv = null;
        target.oec_num_add_iv = null;
        target.oec_num_tv = null;
        target.oec_vip_unit_tv = null;
        target.oec_des_ll = null;
        target.oec_des_iv = null;
        target.oec_des_lv = null;
        target.oec_warning_cv = null;
        target.oec_warning_tv = null;
        target.oec_bottom_total_minutes_tv = null;
        target.oec_bottom_total_price_tv = null;
        target.oec_bottom_coupon_price_tv = null;
        target.idTypeLay1 = null;
        target.idTypeLay2 = null;

        // Each anonymous listener holds the final target, so removing them cuts the path from
        // views that may still be alive back to the activity. The order of these pairs does not
        // matter.
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131296927.setOnClickListener(null);
        view2131296927 = null;
        // The submit button is released only here, since it never had an activity field.
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
    }
}
