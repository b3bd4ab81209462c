/*
 * Connects PaySuccessActivity's annotated fields to views found by id under a root view, and
 * routes clicks on both buttons to the activity's single onClick method through ButterKnife's
 * debouncing listener. Construction does all lookups at once; unbind reverses it by nulling every
 * field, detaching both listeners and clearing target, so a second call throws.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private PaySuccessActivity target;

  /**
   * Kept so unbind can detach the listener from the look-order button.
   */
  private View view7f0904a5;

  /**
   * Kept so unbind can detach the listener from the return button.
   */
  private View view7f0904aa;

  /**
   * Uses the window's decor view as the root, so it must run after the content view is set or the
   * lookups will fail.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change surfaces here at once.
    target.ps_money_tv = Utils.findRequiredViewAsType(source, R.id.ps_money_tv, "field 'ps_money_tv'", TextView.class);
    target.ps_pay_type_tv = Utils.findRequiredViewAsType(source, R.id.ps_pay_type_tv, "field 'ps_pay_type_tv'", TextView.class);
    target.ps_order_no_tv = Utils.findRequiredViewAsType(source, R.id.ps_order_no_tv, "field 'ps_order_no_tv'", TextView.class);
    target.ps_time_tv = Utils.findRequiredViewAsType(source, R.id.ps_time_tv, "field 'ps_time_tv'", TextView.class);
    target.succeedIv = Utils.findRequiredViewAsType(source, R.id.succeed_iv, "field 'succeedIv'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.succeedLl = Utils.findRequiredViewAsType(source, R.id.succeed_ll, "field 'succeedLl'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", LinearLayout.class);
    target.paySuccessTitle = Utils.findRequiredViewAsType(source, R.id.pay_success_title, "field 'paySuccessTitle'", TitleBar.class);
    // The button is fetched as a plain view first because it needs both a typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ps_look_order_btn, "field 'psLookOrderBtn' and method 'onClick'");
    target.psLookOrderBtn = Utils.castView(view, R.id.ps_look_order_btn, "field 'psLookOrderBtn'", Button.class);
    view7f0904a5 = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so fast double taps do not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ps_return_main_btn, "field 'psReturnMainBtn' and method 'onClick'");
    target.psReturnMainBtn = Utils.castView(view, R.id.ps_return_main_btn, "field 'psReturnMainBtn'", Button.class);
    view7f0904aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ps_pay_type_ll = Utils.findRequiredViewAsType(source, R.id.ps_pay_type_ll, "field 'ps_pay_type_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ps_money_tv = null;
    target.ps_pay_type_tv = null;
    target.ps_order_no_tv = null;
    target.ps_time_tv = null;
    target.succeedIv = null;
    target.moneyTv = null;
    target.succeedLl = null;
    target.reasonTv = null;
    target.errorLl = null;
    target.paySuccessTitle = null;
    target.psLookOrderBtn = null;
    target.psReturnMainBtn = null;
    target.ps_pay_type_ll = null;

    // Detaching the listeners stops later clicks from calling onClick on an activity whose fields
    // are now null.
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
  }
}
