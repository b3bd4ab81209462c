/*
 * Finds the views of a SequenceActivity layout, stores them in the activity's fields, and sends
 * clicks to its onViewClicked and radio-button check changes to its onRadioCheck. The one-argument
 * constructor searches the window's decor view, while the two-argument one accepts any root view.
 * Every view that gets a listener is also held in a field of this binder so that unbind can detach
 * the listener later. unbind may run only once after binding, and a second call throws
 * IllegalStateException.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.StudyTimeProgressBar;
import com.project.higer.learndriveplatform.view.slidinguppanel.SlidingUpPanelLayout;

public class SequenceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SequenceActivity target;

  /**
   * Views that carry listeners are kept here, not read back from the target, because unbind nulls
   * the target's fields before it removes the listeners.
   */
  private View deleteFalseClickView;
  private View rbTwoCheckView;
  private View rbThreeCheckView;
  private View collectionLayoutClickView;
  private View deleteRecordClickView;
  private View headerSettingClickView;
  /**
   * headerBackll has no matching field in the activity, so this reference is the only way unbind
   * can reach it.
   */
  private View headerBackClickView;

  @UiThread
  public SequenceActivity_ViewBinding(SequenceActivity target) {
    // The decor view is the search root, so the activity's content view must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SequenceActivity_ViewBinding(final SequenceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted text names the field in that error.
    target.sequence_sliding_up_layout = Utils.findRequiredViewAsType(source, R.id.sequence_sliding_up_layout, "field 'sequence_sliding_up_layout'", SlidingUpPanelLayout.class);
    target.sequence_recycleView = Utils.findRequiredViewAsType(source, R.id.sequence_recycleView, "field 'sequence_recycleView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_sequence_vp, "field 'viewPager'", ViewPager.class);
    target.currentText = Utils.findRequiredViewAsType(source, R.id.activity_all_true_pass_tv, "field 'currentText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.activity_all_true_total_tv, "field 'totalText'", TextView.class);
    target.collection_checkbox = Utils.findRequiredViewAsType(source, R.id.sequence_collection_checkbox, "field 'collection_checkbox'", CheckBox.class);
    target.sequence_true_all_text = Utils.findRequiredViewAsType(source, R.id.activity_all_true_tv, "field 'sequence_true_all_text'", TextView.class);
    target.sequence_false_all_text = Utils.findRequiredViewAsType(source, R.id.activity_all_false_tv, "field 'sequence_false_all_text'", TextView.class);
    // The description names both the field and the handler, so an error for a missing view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.activity_sequence_delete_false, "field 'sequence_delete_false' and method 'onViewClicked'");
    target.sequence_delete_false = Utils.castView(view, R.id.activity_sequence_delete_false, "field 'sequence_delete_false'", LinearLayout.class);
    deleteFalseClickView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first is
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The RadioGroup is bound only as a field, and its buttons get their own check listeners
    // below.
    target.sequenceLl = Utils.findRequiredViewAsType(source, R.id.rg, "field 'sequenceLl'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'rbTwo' and method 'onRadioCheck'");
    target.rbTwo = Utils.castView(view, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    rbTwoCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three, "field 'rbThree' and method 'onRadioCheck'");
    target.rbThree = Utils.castView(view, R.id.rb_three, "field 'rbThree'", RadioButton.class);
    rbThreeCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sequence_collection_layout, "field 'sequenceCollectionLayout' and method 'onViewClicked'");
    target.sequenceCollectionLayout = Utils.castView(view, R.id.sequence_collection_layout, "field 'sequenceCollectionLayout'", LinearLayout.class);
    collectionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sequence_delete_record, "field 'sequenceDeleteRecord' and method 'onViewClicked'");
    target.sequenceDeleteRecord = Utils.castView(view, R.id.sequence_delete_record, "field 'sequenceDeleteRecord'", TextView.class);
    deleteRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sequenceDragView = Utils.findRequiredViewAsType(source, R.id.sequence_dragView, "field 'sequenceDragView'", LinearLayout.class);
    target.menuIv = Utils.findRequiredViewAsType(source, R.id.menu_ll, "field 'menuIv'", LinearLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so any view class is accepted for this id.
    target.headerBottomLine = Utils.findRequiredView(source, R.id.headerBottomLine, "field 'headerBottomLine'");
    target.activity_all_true_line_tv = Utils.findRequiredViewAsType(source, R.id.activity_all_true_line_tv, "field 'activity_all_true_line_tv'", TextView.class);
    target.sequence_collection_tv = Utils.findRequiredViewAsType(source, R.id.sequence_collection_tv, "field 'sequence_collection_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerSettingTv, "field 'headerSettingTv' and method 'onViewClicked'");
    target.headerSettingTv = Utils.castView(view, R.id.headerSettingTv, "field 'headerSettingTv'", TextView.class);
    headerSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // headerBackBtn is only a field, and taps on the header back area are handled through
    // headerBackll below.
    target.headerBackBtn = Utils.findRequiredViewAsType(source, R.id.headerBackBtn, "field 'headerBackBtn'", ImageView.class);
    target.activity_sequence_progress = Utils.findRequiredViewAsType(source, R.id.activity_sequence_progress, "field 'activity_sequence_progress'", StudyTimeProgressBar.class);
    // The description mentions only the method, because this view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.headerBackll, "method 'onViewClicked'");
    headerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SequenceActivity target = this.target;
    // A second unbind, or one after the binder was already cleared, fails here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder is marked spent before the cleanup starts.
    this.target = null;

    // Dropping the view references lets the destroyed layout be released, and after this any use
    // of these fields in the activity gets null.
    target.sequence_sliding_up_layout = null;
    target.sequence_recycleView = null;
    target.viewPager = null;
    target.currentText = null;
    target.totalText = null;
    target.collection_checkbox = null;
    target.sequence_true_all_text = null;
    target.sequence_false_all_text = null;
    target.sequence_delete_false = null;
    target.sequenceLl = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.sequenceCollectionLayout = null;
    target.sequenceDeleteRecord = null;
    target.sequenceDragView = null;
    target.menuIv = null;
    target.headerLayout = null;
    target.headerBottomLine = null;
    target.activity_all_true_line_tv = null;
    target.sequence_collection_tv = null;
    target.headerSettingTv = null;
    target.headerBackBtn = null;
    target.activity_sequence_progress = null;

    // Removing listeners stops the detached views from calling back into the activity, and the
    // casts mirror the ones used when binding.
    deleteFalseClickView.setOnClickListener(null);
    deleteFalseClickView = null;
    ((CompoundButton) rbTwoCheckView).setOnCheckedChangeListener(null);
    rbTwoCheckView = null;
    ((CompoundButton) rbThreeCheckView).setOnCheckedChangeListener(null);
    rbThreeCheckView = null;
    collectionLayoutClickView.setOnClickListener(null);
    collectionLayoutClickView = null;
    deleteRecordClickView.setOnClickListener(null);
    deleteRecordClickView = null;
    headerSettingClickView.setOnClickListener(null);
    headerSettingClickView = null;
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
  }
}
