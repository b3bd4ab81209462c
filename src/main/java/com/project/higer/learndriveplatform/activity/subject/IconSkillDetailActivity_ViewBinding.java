/*
 * Assigns IconSkillDetailActivity's one annotated banner field from the layout and clears it in
 * unbind, which may run only once.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.zhouwei.mzbanner.MZBannerView;

public class IconSkillDetailActivity_ViewBinding implements Unbinder {
  private IconSkillDetailActivity target;

  public IconSkillDetailActivity_ViewBinding(IconSkillDetailActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IconSkillDetailActivity_ViewBinding(IconSkillDetailActivity target, View source) {
    this.target = target;

    target.icon_skill_detail_vp = Utils.findRequiredViewAsType(source, R.id.icon_skill_detail_vp, "field 'icon_skill_detail_vp'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    IconSkillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_skill_detail_vp = null;
  }
}
