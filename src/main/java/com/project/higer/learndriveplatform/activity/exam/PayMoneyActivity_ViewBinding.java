/*
 * Connects PayMoneyActivity's annotated TextView fields to their views by id, and routes the
 * submit button's clicks to onViewClicked. unbind reverses this by clearing every field and the
 * listener, and it may run only once per binding.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class PayMoneyActivity_ViewBinding implements Unbinder {
  private PayMoneyActivity target;

  private View view2131297779;

  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    // With only an activity, the bindings look up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view is not a TextView, so a layout mismatch fails here rather than later.
    target.playCarTimeTv = Utils.findRequiredViewAsType(source, R.id.play_car_time_tv, "field 'playCarTimeTv'", TextView.class);
    target.trainProjectTv = Utils.findRequiredViewAsType(source, R.id.train_project_tv, "field 'trainProjectTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'carTypeTv'", TextView.class);
    target.playCarAddressTv = Utils.findRequiredViewAsType(source, R.id.play_car_address_tv, "field 'playCarAddressTv'", TextView.class);
    target.examAddressTv = Utils.findRequiredViewAsType(source, R.id.exam_address_tv, "field 'examAddressTv'", TextView.class);
    target.exam_flag_tv = Utils.findRequiredViewAsType(source, R.id.exam_flag_tv, "field 'exam_flag_tv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceNumTv = Utils.findRequiredViewAsType(source, R.id.price_num_tv, "field 'priceNumTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    // The button is kept in a field so unbind can detach its listener.
    view2131297779 = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playCarTimeTv = null;
    target.trainProjectTv = null;
    target.carTypeTv = null;
    target.playCarAddressTv = null;
    target.examAddressTv = null;
    target.exam_flag_tv = null;
    target.priceTv = null;
    target.priceNumTv = null;
    target.totalPriceTv = null;
    target.moneyTv = null;
    target.timeTv = null;

    view2131297779.setOnClickListener(null);
    view2131297779 = null;
  }
}
