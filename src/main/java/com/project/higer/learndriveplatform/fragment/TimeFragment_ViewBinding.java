/*
 * Binds lv, relative and animTv of TimeFragment to views in the inflated layout by id, and sets
 * them back to null on unbind.
 */
package com.project.higer.learndriveplatform.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class TimeFragment_ViewBinding implements Unbinder {
  private TimeFragment target;

  public TimeFragment_ViewBinding(TimeFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, raises an error naming the quoted field.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.animTv = Utils.findRequiredViewAsType(source, R.id.anim_tv, "field 'animTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared here, so any later unbind throws IllegalStateException instead of clearing
    // fields again.
    this.target = null;

    target.lv = null;
    target.relative = null;
    target.animTv = null;
  }
}
