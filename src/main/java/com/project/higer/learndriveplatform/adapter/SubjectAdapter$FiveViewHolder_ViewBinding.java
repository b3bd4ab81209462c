/*
 * Assigns the seven views of a FiveViewHolder row to the holder's fields and later releases them.
 * The constructor finds each view beneath source by its resource id, and unbind sets the same
 * fields back to null and works only once per binding.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SubjectAdapter$FiveViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind nulls this reference, which is how a second unbind is detected
   * and rejected.
   */
  private SubjectAdapter.FiveViewHolder target;

  public SubjectAdapter$FiveViewHolder_ViewBinding(SubjectAdapter.FiveViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the named
    // class, and the error quotes the field description.
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    target.subjectLeftImage = Utils.findRequiredViewAsType(source, R.id.subject_left_image, "field 'subjectLeftImage'", ImageView.class);
    target.subjectShowText = Utils.findRequiredViewAsType(source, R.id.subject_show_text, "field 'subjectShowText'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.subject_tv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subject_tv'", TextView.class);
    target.type_iv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'type_iv'", ImageView.class);
    target.comment_tv_1 = Utils.findRequiredViewAsType(source, R.id.comment_tv_1, "field 'comment_tv_1'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectAdapter.FiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectTitleText = null;
    target.subjectLeftImage = null;
    target.subjectShowText = null;
    target.comment_tv = null;
    target.subject_tv = null;
    target.type_iv = null;
    target.comment_tv_1 = null;
  }
}
