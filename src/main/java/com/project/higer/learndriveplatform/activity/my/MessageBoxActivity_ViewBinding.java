/*
 * Binds MessageBoxActivity's empty-state layout, refresh view and list view by id and clears them
 * again. The one-argument constructor looks them up in the window's decor view. Every lookup is
 * required, so a missing id fails when binding.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class MessageBoxActivity_ViewBinding implements Unbinder {
  private MessageBoxActivity target;

  public MessageBoxActivity_ViewBinding(MessageBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageBoxActivity_ViewBinding(MessageBoxActivity target, View source) {
    this.target = target;

    target.message_box_notDataBg = Utils.findRequiredViewAsType(source, R.id.message_box_notDataBg, "field 'message_box_notDataBg'", LinearLayout.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.message_box_refresh_view, "field 'refresh_view'", SwipeRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.message_box_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MessageBoxActivity target = this.target;
    // The target is nulled before the fields, so calling unbind a second time throws here instead
    // of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_box_notDataBg = null;
    target.refresh_view = null;
    target.listView = null;
  }
}
