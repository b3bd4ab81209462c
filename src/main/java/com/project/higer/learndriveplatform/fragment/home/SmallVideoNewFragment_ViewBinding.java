/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout, and
 * later detaches them. The constructor looks up three required views by id and stores them in the
 * fragment. Each of the two buttons gets a DebouncingOnClickListener that forwards to
 * onViewClicked. The button views are kept here so that unbind can clear their listeners. The
 * fragment creates this through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.project.higer.learndriveplatform.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.higer.learndriveplatform.R;

public class SmallVideoNewFragment_ViewBinding implements Unbinder {
  private SmallVideoNewFragment target;

  private View view7f09060b;

  private View view7f090672;

  @UiThread
  public SmallVideoNewFragment_ViewBinding(final SmallVideoNewFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.headerBackBtn = Utils.findRequiredViewAsType(source, R.id.headerBackBtn, "field 'headerBackBtn'", RelativeLayout.class);
    target.no_data_iv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'no_data_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.take_video_tv, "method 'onViewClicked'");
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_video_tv, "method 'onViewClicked'");
    view7f090672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoNewFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of running twice.
    // Nulling the fields and listeners drops the references to the destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.headerBackBtn = null;
    target.no_data_iv = null;

    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f090672.setOnClickListener(null);
    view7f090672 = null;
  }
}
