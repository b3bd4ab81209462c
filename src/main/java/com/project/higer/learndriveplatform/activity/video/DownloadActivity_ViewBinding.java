/*
 * Puts DownloadActivity's tab layout and pager into its fields. unbind clears them again, and a
 * second call throws.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.project.higer.learndriveplatform.R;

/**
 * Binds the tabs and the pager of DownloadActivity.
 */
public class DownloadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Uses the decor view, so the content view must be set before binding or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type.
    target.downloadTab = Utils.findRequiredViewAsType(source, R.id.download_tab, "field 'downloadTab'", TabLayout.class);
    target.downloadVp = Utils.findRequiredViewAsType(source, R.id.download_vp, "field 'downloadVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // The guard runs before any field is touched, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadTab = null;
    target.downloadVp = null;
  }
}
