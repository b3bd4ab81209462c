/*
 * Binds AlbumVideoActivity's views by id. It finds rv and no_data_iv under a source view and
 * stores them in the activity's fields, and unbind clears them. The one-argument constructor
 * searches the window's decor view, so the content view must already be set when it runs.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class AlbumVideoActivity_ViewBinding implements Unbinder {
  private AlbumVideoActivity target;

  @UiThread
  public AlbumVideoActivity_ViewBinding(AlbumVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumVideoActivity_ViewBinding(AlbumVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.no_data_iv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'no_data_iv'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumVideoActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.no_data_iv = null;
  }
}
