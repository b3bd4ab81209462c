/*
 * Connects the fields of a ChooseCoachAdapter.ViewHolder to the views of an inflated row and later
 * releases them, following ButterKnife's Unbinder contract. The constructor fills every field at
 * once from the source view, and unbind clears them and may run only once per binding.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ChooseCoachAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCoachAdapter.ViewHolder target;

  public ChooseCoachAdapter$ViewHolder_ViewBinding(ChooseCoachAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change fails here at bind time.
    target.myPhotoIv = Utils.findRequiredViewAsType(source, R.id.my_photo_iv, "field 'myPhotoIv'", ImageView.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
    target.coachGradeTv = Utils.findRequiredViewAsType(source, R.id.coach_grade_tv, "field 'coachGradeTv'", TextView.class);
    target.goCoachListLl = Utils.findRequiredViewAsType(source, R.id.go_coach_list_ll, "field 'goCoachListLl'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    ChooseCoachAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPhotoIv = null;
    target.myNameTv = null;
    target.coachGradeTv = null;
    target.goCoachListLl = null;
    target.view = null;
  }
}
