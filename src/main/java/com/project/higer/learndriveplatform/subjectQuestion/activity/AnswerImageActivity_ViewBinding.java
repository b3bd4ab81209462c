/*
 * Looks up answer_image_pv as a PhotoView under the activity's decor view, or under a given root,
 * and assigns it to AnswerImageActivity; unbind clears that field and may run only once.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.project.higer.learndriveplatform.R;

public class AnswerImageActivity_ViewBinding implements Unbinder {
  private AnswerImageActivity target;

  public AnswerImageActivity_ViewBinding(AnswerImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerImageActivity_ViewBinding(AnswerImageActivity target, View source) {
    this.target = target;

    target.answer_image_pv = Utils.findRequiredViewAsType(source, R.id.answer_image_pv, "field 'answer_image_pv'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerImageActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer_image_pv = null;
  }
}
