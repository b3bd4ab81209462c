/*
 * Connects CommentWebActivity's annotated fields and click handler to views found in the activity
 * window or in a given root, and undoes this in unbind. The constructor sets the three view fields
 * and routes clicks on the submit view through a debouncing listener to target.onClick. unbind
 * clears those fields and the listener, and it may be called only once.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.comment.CommentExpandableListView;

public class CommentWebActivity_ViewBinding implements Unbinder {
  private CommentWebActivity target;

  /**
   * Kept so that unbind can detach the listener set on it.
   */
  private View view7f09068d;

  @UiThread
  public CommentWebActivity_ViewBinding(CommentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentWebActivity_ViewBinding(final CommentWebActivity target, View source) {
    this.target = target;

    View view;
    target.video_comment_lv = Utils.findRequiredViewAsType(source, R.id.video_comment_lv, "field 'video_comment_lv'", CommentExpandableListView.class);
    target.video_comment_no_data_tv = Utils.findRequiredViewAsType(source, R.id.video_comment_no_data_tv, "field 'video_comment_no_data_tv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_comment_submit_tv, "method 'onClick'");
    view7f09068d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentWebActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_comment_lv = null;
    target.video_comment_no_data_tv = null;
    target.mProgressBar = null;

    view7f09068d.setOnClickListener(null);
    view7f09068d = null;
  }
}
