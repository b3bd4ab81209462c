/*
 * Connects PublishTWActivity's annotated fields to views in its layout and routes clicks on the
 * content field and the picture button to onViewClicked. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. unbind reverses this by
 * nulling the fields and detaching both click listeners; a second call to unbind throws.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.MyEditText;

public class PublishTWActivity_ViewBinding implements Unbinder {
  private PublishTWActivity target;

  /**
   * Kept only so unbind can detach the listener set here; publishIvView plays the same role for
   * the picture button.
   */
  private View contentTvView;

  private View publishIvView;

  public PublishTWActivity_ViewBinding(PublishTWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishTWActivity_ViewBinding(final PublishTWActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or has
    // another type, so the layout and the fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.publish_title_bar, "field 'titleBar'", TitleBar.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.content_tv, "field 'contentTv' and method 'onViewClicked'");
    target.contentTv = Utils.castView(view, R.id.content_tv, "field 'contentTv'", MyEditText.class);
    contentTvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_ll = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'title_ll'", LinearLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // publish_iv has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.publish_iv, "method 'onViewClicked'");
    publishIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishTWActivity target = this.target;
    // target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ll = null;
    target.titleTv = null;
    target.contentTv = null;
    target.title_ll = null;
    target.ll_bg = null;
    target.countTv = null;
    target.gridView = null;

    contentTvView.setOnClickListener(null);
    contentTvView = null;
    publishIvView.setOnClickListener(null);
    publishIvView = null;
  }
}
