/*
 * Binds the three view fields of OrderFragment to views in the inflated layout by id, and sets
 * them back to null on unbind.
 */
package com.project.higer.learndriveplatform.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the view to the given class; the quoted field
    // name goes into the error raised when the view is missing or has another type.
    target.order_notDataBg = Utils.findRequiredViewAsType(source, R.id.order_notDataBg, "field 'order_notDataBg'", LinearLayout.class);
    target.order_refresh_view = Utils.findRequiredViewAsType(source, R.id.order_refresh_view, "field 'order_refresh_view'", SwipeRefreshView.class);
    target.order_listview = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'order_listview'", ListView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Because target is cleared just below, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_notDataBg = null;
    target.order_refresh_view = null;
    target.order_listview = null;
  }
}
