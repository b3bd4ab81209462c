/*
 * Fills the three view fields of a CarSchoolPlaceAdapter.ViewHolder from one row view and clears
 * them in unbind. Each lookup is required, so a missing id or a view of another class makes
 * construction throw. unbind can run only once; the nulled target makes a second call throw
 * IllegalStateException.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class CarSchoolPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarSchoolPlaceAdapter.ViewHolder target;

  public CarSchoolPlaceAdapter$ViewHolder_ViewBinding(CarSchoolPlaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterPlaceTitle = Utils.findRequiredViewAsType(source, R.id.adapter_place_title, "field 'adapterPlaceTitle'", TextView.class);
    target.adapterPlaceTitle2 = Utils.findRequiredViewAsType(source, R.id.adapter_place_title_2, "field 'adapterPlaceTitle2'", TextView.class);
    // tagIv is the marker the adapter shows when an entry's nowCheck is "1".
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.tag_iv, "field 'tagIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarSchoolPlaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterPlaceTitle = null;
    target.adapterPlaceTitle2 = null;
    target.tagIv = null;
  }
}
