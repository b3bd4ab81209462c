/*
 * Wires the five views of a TrainTimeAdapter row into its ViewHolder by id, throwing if one is
 * missing or has the wrong type. unbind nulls them again, so the holder stops referencing the
 * views.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class TrainTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainTimeAdapter.ViewHolder target;

  public TrainTimeAdapter$ViewHolder_ViewBinding(TrainTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.studentTv = Utils.findRequiredViewAsType(source, R.id.student_tv, "field 'studentTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainTimeAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.startTv = null;
    target.studentTv = null;
    target.signTv = null;
    target.ll = null;
  }
}
