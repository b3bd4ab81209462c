/*
 * Wires the views of one TimeAdapter row into the fields of its ViewHolder and later releases
 * them. The constructor looks up each id in the row view and casts it to the field's type. unbind
 * nulls the same fields, so the holder no longer references the views, and it may run only once.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class TimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeAdapter.ViewHolder target;

  /**
   * source is the row view. Each lookup throws if the id is absent or the view is not of the
   * requested class, and the quoted field name goes into the error message.
   */
  public TimeAdapter$ViewHolder_ViewBinding(TimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fragmentOrderTwoRdOne = Utils.findRequiredViewAsType(source, R.id.fragment_order_two_rd_one, "field 'fragmentOrderTwoRdOne'", CheckBox.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'twoTv'", TextView.class);
    target.studentTv = Utils.findRequiredViewAsType(source, R.id.student_tv, "field 'studentTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.coach_cancel_tv, "field 'cancelTv'", TextView.class);
    target.studentOrder = Utils.findRequiredViewAsType(source, R.id.student_order, "field 'studentOrder'", TextView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.adapter_counts, "field 'counts'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.adapter_total, "field 'total'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimeAdapter.ViewHolder target = this.target;
    // The first call clears target, so a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentOrderTwoRdOne = null;
    target.oneTv = null;
    target.twoTv = null;
    target.studentTv = null;
    target.cancelTv = null;
    target.studentOrder = null;
    target.counts = null;
    target.total = null;
    target.line = null;
  }
}
