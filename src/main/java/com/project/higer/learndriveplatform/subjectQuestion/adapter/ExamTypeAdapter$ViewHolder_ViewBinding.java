/*
 * Binds the five views of one exam-type row to the fields of ExamTypeAdapter.ViewHolder, and
 * releases them later. The constructor fills every field from the row view by id, and unbind
 * clears them; each instance can be unbound only once.
 */
package com.project.higer.learndriveplatform.subjectQuestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ExamTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamTypeAdapter.ViewHolder target;

  public ExamTypeAdapter$ViewHolder_ViewBinding(ExamTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.adapterTitle = Utils.findRequiredViewAsType(source, R.id.adapter_title, "field 'adapterTitle'", TextView.class);
    target.activityOneTv = Utils.findRequiredViewAsType(source, R.id.activity_one_tv, "field 'activityOneTv'", TextView.class);
    target.adapter_iv = Utils.findRequiredViewAsType(source, R.id.adapter_iv, "field 'adapter_iv'", ImageView.class);
    target.adapter_circle_tv = Utils.findRequiredViewAsType(source, R.id.adapter_circle_tv, "field 'adapter_circle_tv'", TextView.class);
    target.exam_type_num_tv = Utils.findRequiredViewAsType(source, R.id.exam_type_num_tv, "field 'exam_type_num_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamTypeAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterTitle = null;
    target.activityOneTv = null;
    target.adapter_iv = null;
    target.adapter_circle_tv = null;
    target.exam_type_num_tv = null;
  }
}
