/*
 * Connects AllTrueFalseQuestionActivity to its layout. The constructor looks up each bound view by
 * id under a root view, assigns it to the matching activity field and routes the collection
 * layout's clicks to onViewClicked. unbind reverses this exactly once, nulling those fields and
 * removing the click listener.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.slidinguppanel.SlidingUpPanelLayout;

public class AllTrueFalseQuestionActivity_ViewBinding implements Unbinder {
  private AllTrueFalseQuestionActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View sequenceCollectionLayoutView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public AllTrueFalseQuestionActivity_ViewBinding(AllTrueFalseQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllTrueFalseQuestionActivity_ViewBinding(final AllTrueFalseQuestionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different type, so a
    // layout missing any of these views stops binding here.
    target.sequence_sliding_up_layout = Utils.findRequiredViewAsType(source, R.id.sequence_sliding_up_layout, "field 'sequence_sliding_up_layout'", SlidingUpPanelLayout.class);
    target.sequence_recycleView = Utils.findRequiredViewAsType(source, R.id.sequence_recycleView, "field 'sequence_recycleView'", RecyclerView.class);
    target.sequence_delete_record = Utils.findRequiredViewAsType(source, R.id.sequence_delete_record, "field 'sequence_delete_record'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_sequence_vp, "field 'viewPager'", ViewPager.class);
    target.currentText = Utils.findRequiredViewAsType(source, R.id.activity_all_true_pass_tv, "field 'currentText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.activity_all_true_total_tv, "field 'totalText'", TextView.class);
    target.collection_checkbox = Utils.findRequiredViewAsType(source, R.id.sequence_collection_checkbox, "field 'collection_checkbox'", CheckBox.class);
    target.trueFalseLl = Utils.findRequiredViewAsType(source, R.id.true_false_ll, "field 'trueFalseLl'", LinearLayout.class);
    target.sequenceDragView = Utils.findRequiredViewAsType(source, R.id.sequence_dragView, "field 'sequenceDragView'", LinearLayout.class);
    target.activity_all_true_line_tv = Utils.findRequiredViewAsType(source, R.id.activity_all_true_line_tv, "field 'activity_all_true_line_tv'", TextView.class);
    target.sequence_collection_tv = Utils.findRequiredViewAsType(source, R.id.sequence_collection_tv, "field 'sequence_collection_tv'", TextView.class);
    // Found without a type cast because only its click is needed; the label names the target
    // method for the error message.
    sequenceCollectionLayoutView = Utils.findRequiredView(source, R.id.sequence_collection_layout, "method 'onViewClicked'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
    // forwards the clicked view to onViewClicked.
    sequenceCollectionLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTrueFalseQuestionActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the fields.
    this.target = null;

    target.sequence_sliding_up_layout = null;
    target.sequence_recycleView = null;
    target.sequence_delete_record = null;
    target.viewPager = null;
    target.currentText = null;
    target.totalText = null;
    target.collection_checkbox = null;
    target.trueFalseLl = null;
    target.sequenceDragView = null;
    target.activity_all_true_line_tv = null;
    target.sequence_collection_tv = null;

    // Removing the listener releases the anonymous class that captured target.
    sequenceCollectionLayoutView.setOnClickListener(null);
    sequenceCollectionLayoutView = null;
  }
}
