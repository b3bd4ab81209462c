/*
 * Fills IconSkillActivity's two annotated view fields from the layout and clears them again in
 * unbind; there are no click bindings. Each lookup stops with an error at construction if its id
 * is absent.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class IconSkillActivity_ViewBinding implements Unbinder {
  private IconSkillActivity target;

  public IconSkillActivity_ViewBinding(IconSkillActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IconSkillActivity_ViewBinding(IconSkillActivity target, View source) {
    this.target = target;

    target.icon_skill_notDataBg = Utils.findRequiredViewAsType(source, R.id.icon_skill_notDataBg, "field 'icon_skill_notDataBg'", LinearLayout.class);
    target.icon_skill_lv = Utils.findRequiredViewAsType(source, R.id.icon_skill_lv, "field 'icon_skill_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    IconSkillActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_skill_notDataBg = null;
    target.icon_skill_lv = null;
  }
}
