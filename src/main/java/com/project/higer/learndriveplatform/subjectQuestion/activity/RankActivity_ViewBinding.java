/*
 * Binds RankActivity's list view and routes clicks on the back button and the score text to its
 * onClick method, which switches on the view id. Both clicked views are kept so that unbind can
 * remove their listeners and clear the list field. Bind only after the content view is set, and
 * unbind only once.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View headerBackBtnView;
  private View rankScoreTvView;

  public RankActivity_ViewBinding(RankActivity target) {
    // Searches from the decor view, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rank_lv or it is not a ListView.
    target.rank_lv = Utils.findRequiredViewAsType(source, R.id.rank_lv, "field 'rank_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.headerBackBtn, "method 'onClick'");
    headerBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_score_tv, "method 'onClick'");
    rankScoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A repeated unbind throws here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_lv = null;

    headerBackBtnView.setOnClickListener(null);
    headerBackBtnView = null;
    rankScoreTvView.setOnClickListener(null);
    rankScoreTvView = null;
  }
}
