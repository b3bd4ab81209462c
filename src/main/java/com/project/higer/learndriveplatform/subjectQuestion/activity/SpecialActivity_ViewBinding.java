/*
 * Stores SpecialActivity's special_rv view and sends clicks on the chapter-practice image to its
 * onClick. unbind clears both and may run only once.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  private View specialChapterPracticeClickView;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // The decor view must already hold the content view, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    target.special_rv = Utils.findRequiredViewAsType(source, R.id.special_rv, "field 'special_rv'", RecyclerView.class);
    // The image has no field in the activity and is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.special_chapterPractice_iv, "method 'onClick'");
    specialChapterPracticeClickView = view;
    // Debouncing lets a fast double tap start only one ChapterPracticeActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.special_rv = null;

    specialChapterPracticeClickView.setOnClickListener(null);
    specialChapterPracticeClickView = null;
  }
}
