/*
 * Connects SignUpSelActivity's two option buttons and two highlight rows to its layout. Only the
 * buttons get click handlers, and each forwards to the activity's onClick. The rows are plain
 * fields that the activity recolours. unbind nulls all four fields and detaches both listeners,
 * and a second unbind throws IllegalStateException.
 */
package com.project.higer.learndriveplatform.activity.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SignUpSelActivity_ViewBinding implements Unbinder {
  private SignUpSelActivity target;

  private View checkBtnView;
  private View uncheckBtnView;

  public SignUpSelActivity_ViewBinding(SignUpSelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpSelActivity_ViewBinding(final SignUpSelActivity target, View source) {
    this.target = target;

    View view;
    // Each button is looked up once and used for both the field and the listener. The cast fails
    // at bind time if the layout view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.sign_up_sel_check_btn, "field 'sign_up_sel_check_btn' and method 'onClick'");
    target.sign_up_sel_check_btn = Utils.castView(view, R.id.sign_up_sel_check_btn, "field 'sign_up_sel_check_btn'", ImageView.class);
    checkBtnView = view;
    // The debouncing listener drops clicks that follow an earlier one too quickly, before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_sel_uncheck_btn, "field 'sign_up_sel_uncheck_btn' and method 'onClick'");
    target.sign_up_sel_uncheck_btn = Utils.castView(view, R.id.sign_up_sel_uncheck_btn, "field 'sign_up_sel_uncheck_btn'", ImageView.class);
    uncheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows are only looked up, never clicked, so no view reference is kept for unbind.
    target.sign_up_sel_check_layout = Utils.findRequiredViewAsType(source, R.id.sign_up_sel_check_layout, "field 'sign_up_sel_check_layout'", LinearLayout.class);
    target.sign_up_sel_uncheck_layout = Utils.findRequiredViewAsType(source, R.id.sign_up_sel_uncheck_layout, "field 'sign_up_sel_uncheck_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignUpSelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_up_sel_check_btn = null;
    target.sign_up_sel_uncheck_btn = null;
    target.sign_up_sel_check_layout = null;
    target.sign_up_sel_uncheck_layout = null;

    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    uncheckBtnView.setOnClickListener(null);
    uncheckBtnView = null;
  }
}
