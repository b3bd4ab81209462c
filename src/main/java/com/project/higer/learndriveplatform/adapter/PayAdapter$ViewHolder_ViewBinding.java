/*
 * Fills the four view fields of a PayAdapter.ViewHolder by looking up each id in the row view, and
 * sets them back to null on unbind. findRequiredViewAsType checks that the view exists and has the
 * expected type. unbind also drops target, so the binding cannot be used again.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class PayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayAdapter.ViewHolder target;

  @UiThread
  public PayAdapter$ViewHolder_ViewBinding(PayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.payIv = Utils.findRequiredViewAsType(source, R.id.pay_iv, "field 'payIv'", ImageView.class);
    target.is_check_iv = Utils.findRequiredViewAsType(source, R.id.is_check_iv, "field 'is_check_iv'", ImageView.class);
    target.odBalanceTv = Utils.findRequiredViewAsType(source, R.id.od_balance_tv, "field 'odBalanceTv'", TextView.class);
    target.od_pay_type_tv = Utils.findRequiredViewAsType(source, R.id.od_pay_type_tv, "field 'od_pay_type_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payIv = null;
    target.is_check_iv = null;
    target.odBalanceTv = null;
    target.od_pay_type_tv = null;
  }
}
