/*
 * Connects FalseCollectActivity's annotated fields and handlers to views in its layout, and later
 * undoes that connection. The constructor looks up each view by id and assigns it to the activity.
 * It also attaches listeners that forward clicks to onViewClicked and check changes to
 * onRadioCheck. unbind clears those fields and listeners and may run only once.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class FalseCollectActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private FalseCollectActivity target;

  /**
   * The four views that carry listeners are kept so that unbind can detach exactly those
   * listeners.
   */
  private View view2131296749;

  private View view2131296753;

  private View view2131296754;

  private View view2131296840;

  public FalseCollectActivity_ViewBinding(FalseCollectActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FalseCollectActivity_ViewBinding(final FalseCollectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the quoted text names the field in the message. Layout and fields must therefore stay in
    // step.
    target.false_collect_bg_ll = Utils.findRequiredViewAsType(source, R.id.false_collect_bg_ll, "field 'false_collect_bg_ll'", LinearLayout.class);
    target.false_collect_remove_ll = Utils.findRequiredViewAsType(source, R.id.false_collect_remove_ll, "field 'false_collect_remove_ll'", LinearLayout.class);
    target.false_collect_num_tv = Utils.findRequiredViewAsType(source, R.id.false_collect_num_tv, "field 'false_collect_num_tv'", TextView.class);
    target.false_collect_name_tv = Utils.findRequiredViewAsType(source, R.id.false_collect_name_tv, "field 'false_collect_name_tv'", TextView.class);
    // The clear button is both a field and a click source. It is found once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.false_collect_clear_btn, "field 'false_collect_clear_btn' and method 'onViewClicked'");
    target.false_collect_clear_btn = Utils.castView(view, R.id.false_collect_clear_btn, "field 'false_collect_clear_btn'", Button.class);
    view2131296749 = view;
    // The debouncing listener drops a second click that arrives before its posted re-enable runs,
    // so a double tap clears or finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listview'", ListView.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.false_collect_line = Utils.findRequiredView(source, R.id.false_collect_line, "field 'false_collect_line'");
    // Both radio buttons share onRadioCheck. The cast requires these ids to be CompoundButton
    // views, otherwise a ClassCastException is thrown here.
    view = Utils.findRequiredView(source, R.id.false_collect_rb1, "method 'onRadioCheck'");
    view2131296753 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.false_collect_rb2, "method 'onRadioCheck'");
    view2131296754 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // The header back button is bound only for its click, not as a field.
    view = Utils.findRequiredView(source, R.id.headerBackBtn, "method 'onViewClicked'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FalseCollectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.false_collect_bg_ll = null;
    target.false_collect_remove_ll = null;
    target.false_collect_num_tv = null;
    target.false_collect_name_tv = null;
    target.false_collect_clear_btn = null;
    target.listview = null;
    target.noDataIv = null;
    target.false_collect_line = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    ((CompoundButton) view2131296753).setOnCheckedChangeListener(null);
    view2131296753 = null;
    ((CompoundButton) view2131296754).setOnCheckedChangeListener(null);
    view2131296754 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}
