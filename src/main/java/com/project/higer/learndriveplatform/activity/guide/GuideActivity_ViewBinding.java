/*
 * Binds GuideActivity's pager and dot-container fields to views in its layout and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. Each lookup requires
 * the view to exist with the right type. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.project.higer.learndriveplatform.activity.guide;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guide_viewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guide_viewpager'", ViewPager.class);
    target.guide_viewGroup = Utils.findRequiredViewAsType(source, R.id.guide_viewGroup, "field 'guide_viewGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_viewpager = null;
    target.guide_viewGroup = null;
  }
}
