/*
 * Binds ScoreActivity's six views (a list, a placeholder image and four text labels) from the
 * given root view. It routes clicks on the back, retake and rank controls to onViewClicked, which
 * picks the action by view id. The three clicked views are kept so that unbind can remove their
 * listeners. unbind clears the activity's fields and listeners and throws if it has already run.
 * Afterwards those fields are null, so any code that touches them must run before unbinding.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  private View backView;
  private View activityScoreAgainBtView;
  private View scoreRankTvView;

  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Searches from the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in the quoted text, if the layout lacks the id or the
    // view has another type.
    target.activityScoreOneLv = Utils.findRequiredViewAsType(source, R.id.activity_score_one_lv, "field 'activityScoreOneLv'", ListView.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.scoreNumTv = Utils.findRequiredViewAsType(source, R.id.score_num_tv, "field 'scoreNumTv'", TextView.class);
    target.scoreTimeTv = Utils.findRequiredViewAsType(source, R.id.score_time_tv, "field 'scoreTimeTv'", TextView.class);
    target.scoreStateTv = Utils.findRequiredViewAsType(source, R.id.score_state_tv, "field 'scoreStateTv'", TextView.class);
    target.score_best_tv = Utils.findRequiredViewAsType(source, R.id.score_best_tv, "field 'score_best_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Each of the three debounced listeners forwards the tapped view to onViewClicked, which
    // decides by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_score_again_bt, "method 'onViewClicked'");
    activityScoreAgainBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_rank_tv, "method 'onViewClicked'");
    scoreRankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    // The target is nulled right after this check, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityScoreOneLv = null;
    target.noDataIv = null;
    target.scoreNumTv = null;
    target.scoreTimeTv = null;
    target.scoreStateTv = null;
    target.score_best_tv = null;

    // Detaching the listeners releases the anonymous listeners' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    activityScoreAgainBtView.setOnClickListener(null);
    activityScoreAgainBtView = null;
    scoreRankTvView.setOnClickListener(null);
    scoreRankTvView = null;
  }
}
