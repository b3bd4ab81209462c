/*
 * Binds ConfirmOrderActivity's six text fields by id and wires the submit button to onViewClicked,
 * which takes no view argument; unbind clears the fields and the listener. The one-argument
 * constructor looks views up in the window's decor view, so the content view must already be set.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Submit button, kept so unbind can remove its click listener.
   */
  private View view2131297779;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws when the id is missing or the view is of another type.
    target.examTimeTv = Utils.findRequiredViewAsType(source, R.id.exam_time_tv, "field 'examTimeTv'", TextView.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.examTv = Utils.findRequiredViewAsType(source, R.id.exam_tv, "field 'examTv'", TextView.class);
    target.carSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.car_school_name_tv, "field 'carSchoolNameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, to match the no-argument onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examTimeTv = null;
    target.subjectTv = null;
    target.examTv = null;
    target.carSchoolNameTv = null;
    target.moneyTv = null;
    target.timeTv = null;

    view2131297779.setOnClickListener(null);
    view2131297779 = null;
  }
}
