/*
 * Binds the single ListView field lv of StaffOrderDetailFragment by id, and sets it back to null
 * on unbind; calling unbind a second time throws IllegalStateException.
 */
package com.project.higer.learndriveplatform.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class StaffOrderDetailFragment_ViewBinding implements Unbinder {
  private StaffOrderDetailFragment target;

  public StaffOrderDetailFragment_ViewBinding(StaffOrderDetailFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    StaffOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
