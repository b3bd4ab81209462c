/*
 * Binds GuideAllTrueActivity's seven display fields to the layout and routes the next button's
 * clicks to onViewClicked. unbind nulls those fields, removes the click listener, and rejects a
 * second call.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.MyChart;

public class GuideAllTrueActivity_ViewBinding implements Unbinder {
  private GuideAllTrueActivity target;

  /**
   * Kept only so that unbind can remove the next button's listener.
   */
  private View view2131296832;

  public GuideAllTrueActivity_ViewBinding(GuideAllTrueActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GuideAllTrueActivity_ViewBinding(final GuideAllTrueActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws with the quoted field name, so layout ids and field types
    // must match.
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.passTv = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'passTv'", TextView.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.percent_tv, "field 'percentTv'", TextView.class);
    target.maxScoreTv = Utils.findRequiredViewAsType(source, R.id.max_score_tv, "field 'maxScoreTv'", TextView.class);
    target.fastPassTimeTv = Utils.findRequiredViewAsType(source, R.id.fast_pass_time_tv, "field 'fastPassTimeTv'", TextView.class);
    target.fastPassTimeSsTv = Utils.findRequiredViewAsType(source, R.id.fast_pass_time_ss_tv, "field 'fastPassTimeSsTv'", TextView.class);
    target.guideAllTrueChart = Utils.findRequiredViewAsType(source, R.id.guide_all_true_chart, "field 'guideAllTrueChart'", MyChart.class);
    view = Utils.findRequiredView(source, R.id.guide_all_true_next_btn, "method 'onViewClicked'");
    view2131296832 = view;
    // Debounced so that a double tap starts AllTrueActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideAllTrueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind sees null and throws.
    this.target = null;

    target.totalTv = null;
    target.passTv = null;
    target.percentTv = null;
    target.maxScoreTv = null;
    target.fastPassTimeTv = null;
    target.fastPassTimeSsTv = null;
    target.guideAllTrueChart = null;

    view2131296832.setOnClickListener(null);
    view2131296832 = null;
  }
}
