/*
 * Connects UpVideoActivity's cover and description fields to their views and routes the publish
 * button's clicks to onViewClicked. unbind reverses each step and may run only once.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

/**
 * Binds the cover and the description field of UpVideoActivity, and the click of its publish
 * button.
 */
public class UpVideoActivity_ViewBinding implements Unbinder {
  private UpVideoActivity target;

  /**
   * Kept so unbind can detach the listener from the publish button.
   */
  private View viewSubmit;

  @UiThread
  public UpVideoActivity_ViewBinding(UpVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpVideoActivity_ViewBinding(final UpVideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw here, so the layout must contain all three views.
    target.upVideoCoverIv = Utils.findRequiredViewAsType(source, R.id.up_video_cover_iv, "field 'upVideoCoverIv'", ImageView.class);
    target.upVideoDescribeEt = Utils.findRequiredViewAsType(source, R.id.up_video_describe_et, "field 'upVideoDescribeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.up_video_submit_tv, "method 'onViewClicked'");
    viewSubmit = view;
    // The debouncing listener drops rapid repeated taps until the main thread has handled the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpVideoActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upVideoCoverIv = null;
    target.upVideoDescribeEt = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
