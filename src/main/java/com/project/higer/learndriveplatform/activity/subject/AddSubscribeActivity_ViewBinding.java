/*
 * Connects AddSubscribeActivity's annotated fields to views in the layout and routes clicks to its
 * onViewClicked. The constructor looks up each view by id and stops with an error if one is
 * absent. It assigns each view to its field, and for the four clickable views it installs a
 * debouncing listener whose doClick forwards to onViewClicked. unbind reverses this: it nulls the
 * fields and detaches the four listeners, and it may run only once.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class AddSubscribeActivity_ViewBinding implements Unbinder {
  private AddSubscribeActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners from these views.
   */
  private View relativeClickView;
  private View sureClickView;
  private View minClickView;
  private View addClickView;

  public AddSubscribeActivity_ViewBinding(AddSubscribeActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddSubscribeActivity_ViewBinding(final AddSubscribeActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.fragment_order_two_teacher_name, "field 'name'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.fragment_order_two_place, "field 'place'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.fragment_order_two_teacher_relative, "field 'relative' and method 'onViewClicked'");
    target.relative = Utils.castView(view, R.id.fragment_order_two_teacher_relative, "field 'relative'", RelativeLayout.class);
    relativeClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a burst of taps yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacher = Utils.findRequiredViewAsType(source, R.id.fragment_order_two_teacher, "field 'teacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_order_two_sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.fragment_order_two_sure, "field 'sure'", Button.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Matching the activity's annotations, id fragment_order_two_add goes to field min and id
    // fragment_order_two_min goes to field add.
    view = Utils.findRequiredView(source, R.id.fragment_order_two_add, "field 'min' and method 'onViewClicked'");
    target.min = Utils.castView(view, R.id.fragment_order_two_add, "field 'min'", ImageButton.class);
    minClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_two_min, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.fragment_order_two_min, "field 'add'", ImageButton.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_order_two_vp, "field 'viewPager'", ViewPager.class);
    target.fragment_order_date = Utils.findRequiredViewAsType(source, R.id.fragment_order_date, "field 'fragment_order_date'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSubscribeActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later call hits the check above.
    this.target = null;

    target.name = null;
    target.place = null;
    target.relative = null;
    target.teacher = null;
    target.sure = null;
    target.min = null;
    target.add = null;
    target.viewPager = null;
    target.fragment_order_date = null;

    // Removing each listener drops its reference to the activity, and nulling the view reference
    // releases the view held here.
    relativeClickView.setOnClickListener(null);
    relativeClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    minClickView.setOnClickListener(null);
    minClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
