/*
 * Fills the four view fields of an AnalogPlaybackAdapter.ViewHolder from a row view and empties
 * them again in unbind. The binding keeps its target only until the first unbind, so a second call
 * fails rather than doing nothing.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class AnalogPlaybackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalogPlaybackAdapter.ViewHolder target;

  public AnalogPlaybackAdapter$ViewHolder_ViewBinding(AnalogPlaybackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the
    // requested class, and the quoted field name appears in that error.
    target.examSubjectTypeTv = Utils.findRequiredViewAsType(source, R.id.exam_subject_type_tv, "field 'examSubjectTypeTv'", TextView.class);
    target.passExamIv = Utils.findRequiredViewAsType(source, R.id.pass_exam_iv, "field 'passExamIv'", ImageView.class);
    target.unPassExamIv = Utils.findRequiredViewAsType(source, R.id.un_pass_exam_iv, "field 'unPassExamIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnalogPlaybackAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examSubjectTypeTv = null;
    target.passExamIv = null;
    target.unPassExamIv = null;
    target.timeTv = null;
  }
}
