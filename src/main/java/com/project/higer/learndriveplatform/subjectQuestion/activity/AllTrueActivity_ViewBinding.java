/*
 * Binds AllTrueActivity's fields to the views in its layout using ButterKnife helpers. It also
 * sends taps on the up_answer view to onViewClicked. The constructor finds each view by id and
 * assigns it to the activity. unbind clears those fields and the click listener so the views no
 * longer hold the activity, and it may be called only once.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.StudyTimeProgressBar;
import com.project.higer.learndriveplatform.view.slidinguppanel.SlidingUpPanelLayout;

public class AllTrueActivity_ViewBinding implements Unbinder {
  private AllTrueActivity target;

  private View upAnswerView;

  @UiThread
  public AllTrueActivity_ViewBinding(AllTrueActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTrueActivity_ViewBinding(final AllTrueActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is missing from the layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_all_true_vp, "field 'viewPager'", ViewPager.class);
    target.trueNumberText = Utils.findRequiredViewAsType(source, R.id.activity_all_true_tv, "field 'trueNumberText'", TextView.class);
    target.falseNumberText = Utils.findRequiredViewAsType(source, R.id.activity_all_false_tv, "field 'falseNumberText'", TextView.class);
    target.pass_tv = Utils.findRequiredViewAsType(source, R.id.activity_all_true_pass_tv, "field 'pass_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.activity_all_true_total_tv, "field 'total_tv'", TextView.class);
    target.all_true_recycleView = Utils.findRequiredViewAsType(source, R.id.all_true_recycleView, "field 'all_true_recycleView'", RecyclerView.class);
    target.allTrueSlidingUpLayout = Utils.findRequiredViewAsType(source, R.id.all_true_sliding_up_layout, "field 'allTrueSlidingUpLayout'", SlidingUpPanelLayout.class);
    target.activity_all_true_progress = Utils.findRequiredViewAsType(source, R.id.activity_all_true_progress, "field 'activity_all_true_progress'", StudyTimeProgressBar.class);
    target.all_true_dragView = Utils.findRequiredViewAsType(source, R.id.all_true_dragView, "field 'all_true_dragView'", LinearLayout.class);

    target.activity_all_true_line_tv = Utils.findRequiredViewAsType(source, R.id.activity_all_true_line_tv, "field 'activity_all_true_line_tv'", TextView.class);
    target.all_true_title = Utils.findRequiredViewAsType(source, R.id.all_true_title, "field 'all_true_title'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.up_answer, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    upAnswerView = view;
    // The debouncing listener ignores further taps that arrive before the previous click has
    // finished dispatching, so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AllTrueActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.trueNumberText = null;
    target.falseNumberText = null;
    target.pass_tv = null;
    target.total_tv = null;
    target.all_true_recycleView = null;
    target.allTrueSlidingUpLayout = null;
    target.activity_all_true_progress = null;
    target.all_true_dragView = null;
    target.activity_all_true_line_tv = null;
    target.all_true_title = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    upAnswerView.setOnClickListener(null);
    upAnswerView = null;
  }
}
