/*
 * Assigns LearnProgressActivity's empty-state layout and list view from the activity window or a
 * given root, and fails if either is missing. unbind clears both fields and throws if the bindings
 * were already cleared.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class LearnProgressActivity_ViewBinding implements Unbinder {
  private LearnProgressActivity target;

  @UiThread
  public LearnProgressActivity_ViewBinding(LearnProgressActivity target) {
    // Uses the decor view so that every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnProgressActivity_ViewBinding(LearnProgressActivity target, View source) {
    this.target = target;

    target.learn_progress_notDataBg = Utils.findRequiredViewAsType(source, R.id.learn_progress_notDataBg, "field 'learn_progress_notDataBg'", LinearLayout.class);
    target.learn_progress_listview = Utils.findRequiredViewAsType(source, R.id.learn_progress_listview, "field 'learn_progress_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learn_progress_notDataBg = null;
    target.learn_progress_listview = null;
  }
}
