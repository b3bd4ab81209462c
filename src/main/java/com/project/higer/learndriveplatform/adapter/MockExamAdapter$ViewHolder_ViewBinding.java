/*
 * Binds the eleven typed views and the plain view v of a mock-exam row to
 * MockExamAdapter.ViewHolder, and clears them all on unbind. The binding can be used only once:
 * after unbind, target is null and further calls throw.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MockExamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MockExamAdapter.ViewHolder target;

  public MockExamAdapter$ViewHolder_ViewBinding(MockExamAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. ButterKnife's
    // Utils throws IllegalStateException when the id is absent or holds another type, naming the
    // field from the quoted string, so source must contain every id.
    target.videoItemProgressTv = Utils.findRequiredViewAsType(source, R.id.video_item_progress_tv, "field 'videoItemProgressTv'", TextView.class);
    target.carSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.car_school_name_tv, "field 'carSchoolNameTv'", TextView.class);
    target.playVideoCountTv = Utils.findRequiredViewAsType(source, R.id.play_video_count_tv, "field 'playVideoCountTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'twoTv'", TextView.class);
    target.threeTv = Utils.findRequiredViewAsType(source, R.id.three_tv, "field 'threeTv'", TextView.class);
    target.dotTv = Utils.findRequiredViewAsType(source, R.id.dot_tv, "field 'dotTv'", TextView.class);
    target.isPassLl = Utils.findRequiredViewAsType(source, R.id.is_pass_ll, "field 'isPassLl'", LinearLayout.class);
    target.passExamTv = Utils.findRequiredViewAsType(source, R.id.pass_exam_tv, "field 'passExamTv'", TextView.class);
    // v is looked up without a cast, so any View type at that id satisfies it.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  public void unbind() {
    MockExamAdapter.ViewHolder target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.videoItemProgressTv = null;
    target.carSchoolNameTv = null;
    target.playVideoCountTv = null;
    target.payTimeTv = null;
    target.scoreTv = null;
    target.oneTv = null;
    target.twoTv = null;
    target.threeTv = null;
    target.dotTv = null;
    target.isPassLl = null;
    target.passExamTv = null;
    target.v = null;
  }
}
