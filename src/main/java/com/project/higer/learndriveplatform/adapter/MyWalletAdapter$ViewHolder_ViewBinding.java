/*
 * Looks up the five TextViews of a MyWalletAdapter.ViewHolder in a row view by resource id and
 * assigns them to the holder's fields; unbind clears those fields again. Each lookup is required,
 * so a missing id or a view of the wrong type fails while this binding is being constructed.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MyWalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWalletAdapter.ViewHolder target;

  public MyWalletAdapter$ViewHolder_ViewBinding(MyWalletAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.datwTv = Utils.findRequiredViewAsType(source, R.id.datw_tv, "field 'datwTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moneyTv = null;
    target.subjectTv = null;
    target.timeTv = null;
    target.datwTv = null;
  }
}
