/*
 * Binds CollectionListActivity's three view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view. Each lookup is required, so a layout missing any
 * of the ids fails at bind time rather than later.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.SwipeRefreshView;

public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  public CollectionListActivity_ViewBinding(CollectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionListActivity_ViewBinding(CollectionListActivity target, View source) {
    this.target = target;

    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.collection_refresh_view, "field 'refresh_view'", SwipeRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.collection_listview, "field 'listView'", ListView.class);
    target.collection_notDataBg = Utils.findRequiredViewAsType(source, R.id.collection_notDataBg, "field 'collection_notDataBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectionListActivity target = this.target;
    // unbind works once: it drops the target first, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.listView = null;
    target.collection_notDataBg = null;
  }
}
