/*
 * Fills DownloadingFragment's empty-state view and ListView fields from the inflated layout, and
 * clears them again. The constructor fails if either id is missing or has the wrong type. unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.project.higer.learndriveplatform.fragment.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    this.target = target;

    target.downloading_notDataBg = Utils.findRequiredViewAsType(source, R.id.downloading_notDataBg, "field 'downloading_notDataBg'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.downloading_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DownloadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind detectable.
    this.target = null;

    target.downloading_notDataBg = null;
    target.listView = null;
  }
}
