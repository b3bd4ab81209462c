/*
 * Fills the five text fields of a DailyTrainingAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks up every view by id and stores it on the holder. unbind drops the
 * holder and nulls those fields, and it may be called only once.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class DailyTrainingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyTrainingAdapter.ViewHolder target;

  public DailyTrainingAdapter$ViewHolder_ViewBinding(DailyTrainingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the view or is not a TextView,
    // and the message names the field.
    target.trainTimeTv = Utils.findRequiredViewAsType(source, R.id.train_time_tv, "field 'trainTimeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.signAndTimeTv = Utils.findRequiredViewAsType(source, R.id.sign_and_time_tv, "field 'signAndTimeTv'", TextView.class);
    target.studyTimeTv = Utils.findRequiredViewAsType(source, R.id.study_time_tv, "field 'studyTimeTv'", TextView.class);
    target.signOutAndTimeTv = Utils.findRequiredViewAsType(source, R.id.sign_out_and_time_tv, "field 'signOutAndTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTrainingAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainTimeTv = null;
    target.timeTv = null;
    target.signAndTimeTv = null;
    target.studyTimeTv = null;
    target.signOutAndTimeTv = null;
  }
}
