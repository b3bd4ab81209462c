/*
 * Fills DownloadedFragment's empty-state view and list fields from the inflated layout, and clears
 * them again. The constructor fails through findRequiredViewAsType if either id is missing or has
 * the wrong type. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.project.higer.learndriveplatform.fragment.download;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.slideRecyclerView.SlideRecyclerView;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error message when the lookup fails.
    target.downloaded_notDataBg = Utils.findRequiredViewAsType(source, R.id.downloaded_notDataBg, "field 'downloaded_notDataBg'", LinearLayout.class);
    target.downloaded_lv = Utils.findRequiredViewAsType(source, R.id.downloaded_lv, "field 'downloaded_lv'", SlideRecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.downloaded_notDataBg = null;
    target.downloaded_lv = null;
  }
}
