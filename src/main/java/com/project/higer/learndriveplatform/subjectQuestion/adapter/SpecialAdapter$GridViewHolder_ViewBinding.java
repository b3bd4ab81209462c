/*
 * Binds the three text views of one special-item grid cell to SpecialAdapter.GridViewHolder, and
 * clears them again in unbind.
 */
package com.project.higer.learndriveplatform.subjectQuestion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SpecialAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private SpecialAdapter.GridViewHolder target;

  public SpecialAdapter$GridViewHolder_ViewBinding(SpecialAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view is not a TextView, and the
    // quoted text names the field in the error.
    target.special_circle_tv = Utils.findRequiredViewAsType(source, R.id.special_circle_tv, "field 'special_circle_tv'", TextView.class);
    target.special_desc_tv = Utils.findRequiredViewAsType(source, R.id.special_desc_tv, "field 'special_desc_tv'", TextView.class);
    target.special_num_tv = Utils.findRequiredViewAsType(source, R.id.special_num_tv, "field 'special_num_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialAdapter.GridViewHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.special_circle_tv = null;
    target.special_desc_tv = null;
    target.special_num_tv = null;
  }
}
