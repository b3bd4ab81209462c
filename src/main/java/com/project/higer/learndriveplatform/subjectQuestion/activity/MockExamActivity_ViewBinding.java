/*
 * Wires MockExamActivity's views for ButterKnife. The constructor looks up seven required text and
 * image views in the given root view and stores them in the activity's fields. It then attaches
 * debounced click listeners to two buttons, and both forward to the activity's onViewClicked,
 * which tells them apart by view id. The two clicked views are kept in fields so that unbind can
 * detach their listeners later. unbind may run only once after binding, and it clears every field
 * and listener it set.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MockExamActivity_ViewBinding implements Unbinder {
  private MockExamActivity target;

  private View mockExamBtView;
  private View mockExamNoDoneBtView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the lookups below fail.
   */
  public MockExamActivity_ViewBinding(MockExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockExamActivity_ViewBinding(final MockExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error message.
    target.guide_all_true_car_type_tv = Utils.findRequiredViewAsType(source, R.id.guide_all_true_car_type_tv, "field 'guide_all_true_car_type_tv'", TextView.class);
    target.guide_all_true_time_tv = Utils.findRequiredViewAsType(source, R.id.guide_all_true_time_tv, "field 'guide_all_true_time_tv'", TextView.class);
    target.guide_all_true_pass_time_tv = Utils.findRequiredViewAsType(source, R.id.guide_all_true_pass_time_tv, "field 'guide_all_true_pass_time_tv'", TextView.class);
    target.guide_all_true_rule_tv = Utils.findRequiredViewAsType(source, R.id.guide_all_true_rule_tv, "field 'guide_all_true_rule_tv'", TextView.class);
    target.nc_name_tv = Utils.findRequiredViewAsType(source, R.id.nc_name_tv, "field 'nc_name_tv'", TextView.class);
    target.date_time_tv = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'date_time_tv'", TextView.class);
    target.self_iv = Utils.findRequiredViewAsType(source, R.id.self_iv, "field 'self_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mock_exam_bt, "method 'onViewClicked'");
    mockExamBtView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mock_exam_no_done_bt, "method 'onViewClicked'");
    mockExamNoDoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MockExamActivity target = this.target;
    // The target is nulled before any field is cleared, so a second unbind call always fails here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_all_true_car_type_tv = null;
    target.guide_all_true_time_tv = null;
    target.guide_all_true_pass_time_tv = null;
    target.guide_all_true_rule_tv = null;
    target.nc_name_tv = null;
    target.date_time_tv = null;
    target.self_iv = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the view
    // tree no longer holds it.
    mockExamBtView.setOnClickListener(null);
    mockExamBtView = null;
    mockExamNoDoneBtView.setOnClickListener(null);
    mockExamNoDoneBtView = null;
  }
}
