/*
 * Pairs a PlayBackTaAdapter.ViewH holder with the views of one inflated row. The constructor finds
 * each view by id in the source row and assigns it, cast to the type needed, straight into the
 * holder's fields. It fails at once if an id is missing or the view has the wrong type. unbind
 * clears those fields so the holder stops referring to the row's views, and it may be called only
 * once per binding.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class PlayBackTaAdapter$ViewH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private PlayBackTaAdapter.ViewH target;

  public PlayBackTaAdapter$ViewH_ViewBinding(PlayBackTaAdapter.ViewH target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the id is missing or the view
    // is not a TextView.
    target.carSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.car_school_name_tv, "field 'carSchoolNameTv'", TextView.class);
    target.watchNumTv = Utils.findRequiredViewAsType(source, R.id.watch_num_tv, "field 'watchNumTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.examGrassTv = Utils.findRequiredViewAsType(source, R.id.exam_grass_tv, "field 'examGrassTv'", TextView.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'twoTv'", TextView.class);
    target.threeTv = Utils.findRequiredViewAsType(source, R.id.three_tv, "field 'threeTv'", TextView.class);
    target.dotTv = Utils.findRequiredViewAsType(source, R.id.dot_tv, "field 'dotTv'", TextView.class);
    target.startPlayIv = Utils.findRequiredViewAsType(source, R.id.start_play_iv, "field 'startPlayIv'", ImageView.class);
    target.isPassLl = Utils.findRequiredViewAsType(source, R.id.is_pass_ll, "field 'isPassLl'", LinearLayout.class);
    target.pass_exam_ll = Utils.findRequiredViewAsType(source, R.id.pass_exam_ll, "field 'pass_exam_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayBackTaAdapter.ViewH target = this.target;
    // A second unbind call ends here with an exception instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call is caught by the check above.
    this.target = null;

    target.carSchoolNameTv = null;
    target.watchNumTv = null;
    target.payTimeTv = null;
    target.examGrassTv = null;
    target.oneTv = null;
    target.twoTv = null;
    target.threeTv = null;
    target.dotTv = null;
    target.startPlayIv = null;
    target.isPassLl = null;
    target.pass_exam_ll = null;
  }
}
