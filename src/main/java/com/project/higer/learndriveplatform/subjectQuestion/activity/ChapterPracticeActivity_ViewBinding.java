/*
 * Looks up the ListView with id lv under the activity's decor view, or under a given root, and
 * assigns it to ChapterPracticeActivity.lv; unbind clears that field and throws if it is called
 * again.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ChapterPracticeActivity_ViewBinding implements Unbinder {
  private ChapterPracticeActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
