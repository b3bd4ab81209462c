/*
 * Binds the four text views and the layout ll of a training-time row to
 * MoreCoachTrainTimeAdapter.ViewHolder, and releases them on unbind. The constructor assigns each
 * field once from source. unbind nulls the fields and clears target, so the binding is single-use
 * and a second unbind throws IllegalStateException.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MoreCoachTrainTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreCoachTrainTimeAdapter.ViewHolder target;

  public MoreCoachTrainTimeAdapter$ViewHolder_ViewBinding(MoreCoachTrainTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist under source with the matching type, or the lookup throws
    // IllegalStateException naming the field.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.studentTv = Utils.findRequiredViewAsType(source, R.id.student_tv, "field 'studentTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreCoachTrainTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.startTv = null;
    target.studentTv = null;
    target.signTv = null;
    target.ll = null;
  }
}
