/*
 * Fills the seven view fields of a SixViewHolder, the big-picture row, from a row view and clears
 * them on unbind. Each field receives the view found under source by its resource id, and unbind
 * may be called once, after which the holder's fields are null.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SubjectAdapter$SixViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a repeated call throws IllegalStateException instead of touching the
   * holder again.
   */
  private SubjectAdapter.SixViewHolder target;

  public SubjectAdapter$SixViewHolder_ViewBinding(SubjectAdapter.SixViewHolder target, View source
  ) {
    this.target = target;

    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    // big_pic_iv must be an ImageView in the layout. A missing id or another view class makes the
    // lookup throw, and the error names the field.
    target.big_pic_iv = Utils.findRequiredViewAsType(source, R.id.big_pic_iv, "field 'big_pic_iv'", ImageView.class);
    target.subjectShowText = Utils.findRequiredViewAsType(source, R.id.subject_show_text, "field 'subjectShowText'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.subject_tv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subject_tv'", TextView.class);
    target.type_iv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'type_iv'", ImageView.class);
    target.comment_tv_1 = Utils.findRequiredViewAsType(source, R.id.comment_tv_1, "field 'comment_tv_1'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectAdapter.SixViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectTitleText = null;
    target.big_pic_iv = null;
    target.subjectShowText = null;
    target.comment_tv = null;
    target.subject_tv = null;
    target.type_iv = null;
    target.comment_tv_1 = null;
  }
}
