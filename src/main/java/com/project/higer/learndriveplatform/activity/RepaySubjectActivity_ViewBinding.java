/*
 * Binds RepaySubjectActivity in the Butter Knife style: the constructor looks up two views by id,
 * stores them in the activity's fields and routes pay button clicks through a debouncing listener
 * to onViewClicked. unbind reverses all of this.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

/**
 * Binds RepaySubjectActivity's price text and pay button.
 */
public class RepaySubjectActivity_ViewBinding implements Unbinder {
  private RepaySubjectActivity target;

  private View payClickView;

  @UiThread
  public RepaySubjectActivity_ViewBinding(RepaySubjectActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaySubjectActivity_ViewBinding(final RepaySubjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field in its message, when the id is missing from
    // the layout.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.repay_subject_money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repay_subject_pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.repay_subject_pay_btn, "field 'payBtn'", Button.class);
    // Kept so unbind can remove the click listener from the same view.
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaySubjectActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.payBtn = null;

    payClickView.setOnClickListener(null);
    payClickView = null;
  }
}
