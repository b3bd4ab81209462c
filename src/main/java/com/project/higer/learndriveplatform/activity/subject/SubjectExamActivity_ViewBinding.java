/*
 * Binds the six view fields of SubjectExamActivity from a root view and routes clicks on the
 * submit button to target.onClick through a DebouncingOnClickListener. unbind nulls each field and
 * detaches that click listener. This is why the button view is also stored in its own field: it
 * can still be reached after the activity's fields are cleared.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class SubjectExamActivity_ViewBinding implements Unbinder {
  private SubjectExamActivity target;

  /**
   * Holds the submit button separately so unbind can remove its listener after target's fields are
   * nulled.
   */
  private View view7f0905da;

  public SubjectExamActivity_ViewBinding(SubjectExamActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectExamActivity_ViewBinding(final SubjectExamActivity target, View source) {
    this.target = target;

    View view;
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", SwipeRefreshView.class);
    target.subject_exam_notDataBg = Utils.findRequiredViewAsType(source, R.id.subject_exam_notDataBg, "field 'subject_exam_notDataBg'", LinearLayout.class);
    target.subject_exam_notDataBg_iv = Utils.findRequiredViewAsType(source, R.id.subject_exam_notDataBg_iv, "field 'subject_exam_notDataBg_iv'", ImageView.class);
    target.tips_iv = Utils.findRequiredViewAsType(source, R.id.tips_iv, "field 'tips_iv'", ImageView.class);
    target.subject_exam_lv = Utils.findRequiredViewAsType(source, R.id.subject_exam_lv, "field 'subject_exam_lv'", ListView.class);
    // The view is found once, then cast for the field and given the click listener. Both uses
    // refer to the same button.
    view = Utils.findRequiredView(source, R.id.subject_exam_submit_btn, "field 'subject_exam_submit_btn' and method 'onClick'");
    target.subject_exam_submit_btn = Utils.castView(view, R.id.subject_exam_submit_btn, "field 'subject_exam_submit_btn'", Button.class);
    view7f0905da = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clicks go through the activity's onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectExamActivity target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv = null;
    target.subject_exam_notDataBg = null;
    target.subject_exam_notDataBg_iv = null;
    target.tips_iv = null;
    target.subject_exam_lv = null;
    target.subject_exam_submit_btn = null;

    // Removing the listener stops the button from calling back into an activity whose fields have
    // been cleared.
    view7f0905da.setOnClickListener(null);
    view7f0905da = null;
  }
}
