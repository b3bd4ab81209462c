/*
 * Binds MessageBoxDetailActivity's date, content and time text views by id and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup is required, so a
 * layout without one of these ids fails at bind time.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MessageBoxDetailActivity_ViewBinding implements Unbinder {
  private MessageBoxDetailActivity target;

  public MessageBoxDetailActivity_ViewBinding(MessageBoxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageBoxDetailActivity_ViewBinding(MessageBoxDetailActivity target, View source) {
    this.target = target;

    target.message_detail_date_tv = Utils.findRequiredViewAsType(source, R.id.message_detail_date_tv, "field 'message_detail_date_tv'", TextView.class);
    target.message_detail_content_tv = Utils.findRequiredViewAsType(source, R.id.message_detail_content_tv, "field 'message_detail_content_tv'", TextView.class);
    target.message_detail_time_tv = Utils.findRequiredViewAsType(source, R.id.message_detail_time_tv, "field 'message_detail_time_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBoxDetailActivity target = this.target;
    // unbind may run only once; the target is dropped first, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_detail_date_tv = null;
    target.message_detail_content_tv = null;
    target.message_detail_time_tv = null;
  }
}
