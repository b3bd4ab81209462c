/*
 * Connects the fields of StaffOrderDetailAdapter.ViewHolder to the views of a row. The constructor
 * finds each required view by id inside the source view and casts it to the field's type. unbind
 * later clears the same fields, so the holder no longer refers to those views.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class StaffOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StaffOrderDetailAdapter.ViewHolder target;

    public StaffOrderDetailAdapter$ViewHolder_ViewBinding(StaffOrderDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.coachNameAndSubjectTv = Utils.findRequiredViewAsType(source, R.id.coach_name_and_subject_tv, "field 'coachNameAndSubjectTv'", TextView.class);
        target.coachTimeTv = Utils.findRequiredViewAsType(source, R.id.coach_time_tv, "field 'coachTimeTv'", TextView.class);
        target.coachTime2Tv = Utils.findRequiredViewAsType(source, R.id.coach_time_2_tv, "field 'coachTime2Tv'", TextView.class);
        target.cancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.cancel_order_btn, "field 'cancelOrderBtn'", Button.class);
        target.callPhoneBtn = Utils.findRequiredViewAsType(source, R.id.call_phone_btn, "field 'callPhoneBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read and the field cleared before the views are released, so a second
        // unbind finds null and throws IllegalStateException instead of clearing twice.
        StaffOrderDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coachNameAndSubjectTv = null;
        target.coachTimeTv = null;
        target.coachTime2Tv = null;
        target.cancelOrderBtn = null;
        target.callPhoneBtn = null;
    }
}
