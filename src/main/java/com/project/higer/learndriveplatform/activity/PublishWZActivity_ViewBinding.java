/*
 * Connects PublishWZActivity's annotated fields, including the RichEditor content view, to the
 * layout. It also routes clicks on the editor and the picture button to onViewClicked. The
 * one-argument constructor searches the window's decor view. unbind nulls every field and detaches
 * both listeners, and calling it twice throws.
 */
package com.project.higer.learndriveplatform.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.MyEditText;
import com.project.higer.learndriveplatform.view.richEditor.RichEditor;

public class PublishWZActivity_ViewBinding implements Unbinder {
  private PublishWZActivity target;

  private View contentTvView;

  private View publishIvView;

  public PublishWZActivity_ViewBinding(PublishWZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishWZActivity_ViewBinding(final PublishWZActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.publish_title_bar, "field 'titleBar'", TitleBar.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.content_tv, "field 'contentTv' and method 'onViewClicked'");
    // The content view is looked up once and cast to RichEditor; a view of another type under this
    // id fails here.
    target.contentTv = Utils.castView(view, R.id.content_tv, "field 'contentTv'", RichEditor.class);
    contentTvView = view;
    // Debounced so a quick second click is ignored before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_ll = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'title_ll'", LinearLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    // Only the click is bound for publish_iv; no field holds this view.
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
    PublishWZActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ll = null;
    target.titleTv = null;
    target.contentTv = null;
    target.title_ll = null;
    target.ll_bg = null;

    contentTvView.setOnClickListener(null);
    contentTvView = null;
    publishIvView.setOnClickListener(null);
    publishIvView = null;
  }
}
