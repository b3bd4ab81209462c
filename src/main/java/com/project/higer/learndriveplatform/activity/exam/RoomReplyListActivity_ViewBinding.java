/*
 * Binds RoomReplyListActivity's review list and empty-state text to its fields and sends taps on
 * submit_btn to its onClick method. Unbind clears these fields and the listener, and can run only
 * once.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class RoomReplyListActivity_ViewBinding implements Unbinder {
  private RoomReplyListActivity target;

  private View submitView;

  @UiThread
  public RoomReplyListActivity_ViewBinding(RoomReplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomReplyListActivity_ViewBinding(final RoomReplyListActivity target, View source) {
    this.target = target;

    View view;
    target.video_comment_lv = Utils.findRequiredViewAsType(source, R.id.video_comment_lv, "field 'video_comment_lv'", ListView.class);
    target.video_comment_no_data_tv = Utils.findRequiredViewAsType(source, R.id.video_comment_no_data_tv, "field 'video_comment_no_data_tv'", TextView.class);
    // submit_btn has no field on the activity. It is looked up only to attach the click, and
    // submitView keeps it so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomReplyListActivity target = this.target;
    // Throws on a second unbind because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_comment_lv = null;
    target.video_comment_no_data_tv = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
