/*
 * Binds the three views of a message-box row to the fields of MessageBoxListAdapter.ViewHolder and
 * releases them again. ButterKnife.bind in the holder's constructor reaches this class by its
 * name. The constructor fills the fields once, and unbind clears them, after which the object
 * cannot be used again.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MessageBoxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageBoxListAdapter.ViewHolder target;

  public MessageBoxListAdapter$ViewHolder_ViewBinding(MessageBoxListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rdTitleIv = Utils.findRequiredViewAsType(source, R.id.rd_title_iv, "field 'rdTitleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.red_iv = Utils.findRequiredViewAsType(source, R.id.red_iv, "field 'red_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageBoxListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdTitleIv = null;
    target.titleTv = null;
    target.red_iv = null;
  }
}
