/*
 * Binds PlayVideoActivity's views. It finds rvVideo by id and attaches a click listener to iv_back
 * that calls onViewClicked. The field view7f0902fc keeps that back view so unbind can remove the
 * listener later. unbind then clears target, rvVideo and the kept view, and a second call throws.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.video.VideoPlayRecyclerView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View view7f0902fc;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", VideoPlayRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0902fc = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;

    // The listener is removed from the kept view, so it no longer holds a reference to the
    // activity after unbind.
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
