/*
 * Finds the exam detail list view in a source view and stores it on the activity; unbind clears it
 * once.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SubjectExamDetailActivity_ViewBinding implements Unbinder {
  private SubjectExamDetailActivity target;

  public SubjectExamDetailActivity_ViewBinding(SubjectExamDetailActivity target) {
    // With no source given, the lookup runs against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectExamDetailActivity_ViewBinding(SubjectExamDetailActivity target, View source) {
    this.target = target;

    // If the id is missing or is not a ListView, the lookup fails with an exception naming the
    // field in the description string.
    target.subject_exam_detail_lv = Utils.findRequiredViewAsType(source, R.id.subject_exam_detail_lv, "field 'subject_exam_detail_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    SubjectExamDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject_exam_detail_lv = null;
  }
}
