/*
 * Connects SignActivity to its layout. It looks up each view by id, casts it to the field's type
 * and stores it in the activity, and it routes clicks on the sign button and the re-locate view to
 * the activity's onClick. Those two views are kept so that unbind can remove their listeners
 * before it nulls every field it set. unbind may run only once.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    /**
     * Kept only so that unbind can detach the sign button's listener.
     */
    private View view7f090595;
    /**
     * Kept only so that unbind can detach the re-locate view's listener.
     */
    private View view7f090572;

    public SignActivity_ViewBinding(SignActivity target) {
        // With no root view given, lookups search the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with its description string if the layout lacks the id or the view has
        // a different type, so a layout mismatch shows up as soon as the activity binds.
        target.sign_header_iv = Utils.findRequiredViewAsType(source, R.id.sign_header_iv, "field 'sign_header_iv'", ImageView.class);
        target.sign_name_tv = Utils.findRequiredViewAsType(source, R.id.sign_name_tv, "field 'sign_name_tv'", TextView.class);
        // This field is a plain View, so no cast is needed.
        target.sign_line_view = Utils.findRequiredView(source, R.id.sign_line_view, "field 'sign_line_view'");
        target.sign_start_time_tv = Utils.findRequiredViewAsType(source, R.id.sign_start_time_tv, "field 'sign_start_time_tv'", TextView.class);
        target.sign_end_time_tv = Utils.findRequiredViewAsType(source, R.id.sign_end_time_tv, "field 'sign_end_time_tv'", TextView.class);
        // The sign button is both a field and a click target: it is found once, cast to Button for
        // the field, and given the listener.
        view = Utils.findRequiredView(source, R.id.sign_sign_tv, "field 'sign_sign_tv' and method 'onClick'");
        target.sign_sign_tv = Utils.castView(view, R.id.sign_sign_tv, "field 'sign_sign_tv'", Button.class);
        view7f090595 = view;
        // The listener is debounced, so a quick repeated tap is not passed on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sign_sign_place_tv = Utils.findRequiredViewAsType(source, R.id.sign_sign_place_tv, "field 'sign_sign_place_tv'", TextView.class);
        target.sign_sign_place_icon_iv = Utils.findRequiredViewAsType(source, R.id.sign_sign_place_icon_iv, "field 'sign_sign_place_icon_iv'", ImageView.class);
        target.sign_show_layout = Utils.findRequiredViewAsType(source, R.id.sign_show_layout, "field 'sign_show_layout'", LinearLayout.class);
        target.sign_hidden_layout = Utils.findRequiredViewAsType(source, R.id.sign_hidden_layout, "field 'sign_hidden_layout'", LinearLayout.class);
        target.sign_location_layout = Utils.findRequiredViewAsType(source, R.id.sign_location_layout, "field 'sign_location_layout'", LinearLayout.class);
        target.sign_hidden_sign_time_tv = Utils.findRequiredViewAsType(source, R.id.sign_hidden_sign_time_tv, "field 'sign_hidden_sign_time_tv'", TextView.class);
        target.sign_hidden_sign_area_tv = Utils.findRequiredViewAsType(source, R.id.sign_hidden_sign_area_tv, "field 'sign_hidden_sign_area_tv'", TextView.class);
        target.sign_hidden_sign_location_tv = Utils.findRequiredViewAsType(source, R.id.sign_hidden_sign_location_tv, "field 'sign_hidden_sign_location_tv'", TextView.class);
        target.sign_notDataBg = Utils.findRequiredViewAsType(source, R.id.sign_notDataBg, "field 'sign_notDataBg'", LinearLayout.class);
        target.sign_notDataBg_iv = Utils.findRequiredViewAsType(source, R.id.sign_notDataBg_iv, "field 'sign_notDataBg_iv'", ImageView.class);
        target.sign_notDataBg_tv = Utils.findRequiredViewAsType(source, R.id.sign_notDataBg_tv, "field 'sign_notDataBg_tv'", TextView.class);
        target.signLabelSelTv = Utils.findRequiredViewAsType(source, R.id.sign_label_sel_tv, "field 'signLabelSelTv'", TextView.class);
        // The re-locate view only needs the click handler, so no field is set for it.
        view = Utils.findRequiredView(source, R.id.sign_again_location_tv, "method 'onClick'");
        view7f090572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignActivity target = this.target;
        // A second call fails here instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so any later call hits the check above.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity holds no view references
        // after unbind.
        target.sign_header_iv = null;
        target.sign_name_tv = null;
        target.sign_line_view = null;
        target.sign_start_time_tv = null;
        target.sign_end_time_tv = null;
        target.sign_sign_tv = null;
        target.sign_sign_place_tv = null;
        target.sign_sign_place_icon_iv = null;
        target.sign_show_layout = null;
        target.sign_hidden_layout = null;
        target.sign_location_layout = null;
        target.sign_hidden_sign_time_tv = null;
        target.sign_hidden_sign_area_tv = null;
        target.sign_hidden_sign_location_tv = null;
        target.sign_notDataBg = null;
        target.sign_notDataBg_iv = null;
        target.sign_notDataBg_tv = null;
        target.signLabelSelTv = null;

        // Listeners are removed from the kept views, so clicks after unbind no longer reach the
        // activity.
        view7f090595.setOnClickListener(null);
        view7f090595 = null;
        view7f090572.setOnClickListener(null);
        view7f090572 = null;
    }
}
