/*
 * Connects an ExaminationHallAdapter.ViewHolder to a row view. The constructor looks up the image,
 * four text views and the route layout by id and stores each on the holder. unbind clears the
 * holder reference and nulls all six fields, and it may run only once.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ExaminationHallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExaminationHallAdapter.ViewHolder target;

  public ExaminationHallAdapter$ViewHolder_ViewBinding(ExaminationHallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.carIv = Utils.findRequiredViewAsType(source, R.id.car_iv, "field 'carIv'", ImageView.class);
    target.carSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.car_school_name_tv, "field 'carSchoolNameTv'", TextView.class);
    target.carSchoolPosTv = Utils.findRequiredViewAsType(source, R.id.car_school_pos_tv, "field 'carSchoolPosTv'", TextView.class);
    target.carSchoolPhoneTv = Utils.findRequiredViewAsType(source, R.id.car_school_phone_tv, "field 'carSchoolPhoneTv'", TextView.class);
    target.car_school_content_tv = Utils.findRequiredViewAsType(source, R.id.car_school_content_tv, "field 'car_school_content_tv'", TextView.class);
    // The layout id is id_routed_lay while the field is id_route_lay; the message names the field,
    // so a failed lookup reports 'id_route_lay'.
    target.id_route_lay = Utils.findRequiredViewAsType(source, R.id.id_routed_lay, "field 'id_route_lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExaminationHallAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carIv = null;
    target.carSchoolNameTv = null;
    target.carSchoolPosTv = null;
    target.carSchoolPhoneTv = null;
    target.car_school_content_tv = null;
    target.id_route_lay = null;
  }
}
