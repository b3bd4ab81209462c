/*
 * Puts RecodeVideoActivity's preview surface and record button into its fields. It routes clicks
 * on the record and close views to onViewClicked, and keeps both views so unbind can remove the
 * listeners. A second unbind throws.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

/**
 * Binds the preview surface and the record button of RecodeVideoActivity, and the clicks of the
 * record and close buttons.
 */
public class RecodeVideoActivity_ViewBinding implements Unbinder {
  private RecodeVideoActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewRecodeBtn;

  /**
   * The close view has no activity field, so this is the only reference to it.
   */
  private View viewRecodeClose;

  @UiThread
  public RecodeVideoActivity_ViewBinding(RecodeVideoActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecodeVideoActivity_ViewBinding(final RecodeVideoActivity target, View source) {
    this.target = target;

    View view;
    target.recodeSv = Utils.findRequiredViewAsType(source, R.id.recode_sv, "field 'recodeSv'", SurfaceView.class);
    // recode_btn is both a field and a click target, so it is found once and cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.recode_btn, "field 'recodeBtn' and method 'onViewClicked'");
    target.recodeBtn = Utils.castView(view, R.id.recode_btn, "field 'recodeBtn'", TextView.class);
    viewRecodeBtn = view;
    // onViewClicked toggles recording, so debouncing keeps a fast double tap from starting and
    // stopping at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view only gets a click listener and no field.
    view = Utils.findRequiredView(source, R.id.recode_close_iv, "method 'onViewClicked'");
    viewRecodeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecodeVideoActivity target = this.target;
    // A repeated unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recodeSv = null;
    target.recodeBtn = null;

    // Removing the listeners drops their references to the activity.
    viewRecodeBtn.setOnClickListener(null);
    viewRecodeBtn = null;
    viewRecodeClose.setOnClickListener(null);
    viewRecodeClose = null;
  }
}
