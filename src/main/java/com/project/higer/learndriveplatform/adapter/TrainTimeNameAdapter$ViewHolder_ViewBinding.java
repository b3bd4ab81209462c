/*
 * Binds the four views of a train-time row holder by ID when constructed and clears them again in
 * unbind, which may run only once per binding.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class TrainTimeNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainTimeNameAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the ID is absent or the view has the wrong
   * type, so the row layout must contain all four views.
   */
  public TrainTimeNameAdapter$ViewHolder_ViewBinding(TrainTimeNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.time_bottom_tv = Utils.findRequiredViewAsType(source, R.id.time_bottom_tv, "field 'time_bottom_tv'", TextView.class);
    target.timeNlv = Utils.findRequiredViewAsType(source, R.id.time_nlv, "field 'timeNlv'", ListView.class);
  }

  @Override
  public void unbind() {
    TrainTimeNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw.
    this.target = null;

    target.photoIv = null;
    target.nameTv = null;
    target.time_bottom_tv = null;
    target.timeNlv = null;
  }
}
