/*
 * Binds the cover image view and the count text view of a creation row to
 * MyCreationAdapter.ViewHolder, and releases both on unbind. The constructor assigns them from
 * source. unbind nulls them after clearing target, so a second call throws.
 */
package com.project.higer.learndriveplatform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class MyCreationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCreationAdapter.ViewHolder target;

  public MyCreationAdapter$ViewHolder_ViewBinding(MyCreationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw IllegalStateException if source lacks the id or holds another view type
    // there.
    target.fengMianIv = Utils.findRequiredViewAsType(source, R.id.feng_mian_iv, "field 'fengMianIv'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCreationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fengMianIv = null;
    target.countTv = null;
  }
}
