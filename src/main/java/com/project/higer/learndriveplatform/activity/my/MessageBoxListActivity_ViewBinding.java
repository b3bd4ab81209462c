/*
 * Binds MessageBoxListActivity's single list view by id, searching the decor view when only the
 * activity is given, and clears it on unbind. A second unbind throws because the target is already
 * gone.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MessageBoxListActivity_ViewBinding implements Unbinder {
  private MessageBoxListActivity target;

  public MessageBoxListActivity_ViewBinding(MessageBoxListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageBoxListActivity_ViewBinding(MessageBoxListActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    MessageBoxListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
