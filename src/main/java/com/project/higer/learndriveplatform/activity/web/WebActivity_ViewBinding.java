/*
 * Attaches WebActivity's layout, scroll views, author row, comment list and action icons to its
 * fields and routes six views' clicks into one handler. The constructor must run after the content
 * view exists, because every lookup happens once, here. All six listeners call onClick with the
 * tapped view, so the view passed in is what distinguishes them. unbind nulls each field, detaches
 * each listener and throws if called a second time.
 */
package com.project.higer.learndriveplatform.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.MyScrollView;
import com.project.higer.learndriveplatform.view.comment.CommentExpandableListView;

/**
 * Binds the views and click handlers of WebActivity by their ids.
 */
public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private WebActivity target;

  /**
   * Each of these six views holds a listener that references the activity, so it is kept until
   * unbind detaches it.
   */
  private View backIvView;

  private View submitTvView;

  private View collectionImageView;

  private View likeImageView;

  private View shareIvView;

  private View nameAndPhotoView;

  /**
   * Looks ids up in the whole decor view of the window.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webMainLayout = Utils.findRequiredViewAsType(source, R.id.web_mainLayout, "field 'webMainLayout'", LinearLayout.class);
    target.web_title = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'web_title'", TitleBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mProgressBar'", ProgressBar.class);
    // One lookup both fills share_iv and hooks its click; castView fails if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'share_iv' and method 'onClick'");
    target.share_iv = Utils.castView(view, R.id.share_iv, "field 'share_iv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same field-plus-click pattern as the share icon.
    view = Utils.findRequiredView(source, R.id.web_like_image, "field 'web_like_image' and method 'onClick'");
    target.web_like_image = Utils.castView(view, R.id.web_like_image, "field 'web_like_image'", ImageView.class);
    likeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // web_msg_iv is bound as a field only; its clicks are not routed here.
    target.web_msg_iv = Utils.findRequiredViewAsType(source, R.id.web_msg_iv, "field 'web_msg_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.web_collection_image, "field 'web_collection_image' and method 'onClick'");
    target.web_collection_image = Utils.castView(view, R.id.web_collection_image, "field 'web_collection_image'", ImageView.class);
    collectionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video_comment_lv = Utils.findRequiredViewAsType(source, R.id.video_comment_lv, "field 'video_comment_lv'", CommentExpandableListView.class);
    target.video_comment_no_data_tv = Utils.findRequiredViewAsType(source, R.id.video_comment_no_data_tv, "field 'video_comment_no_data_tv'", TextView.class);
    // The collection layout is a field only here; the clickable part is the collection image
    // above.
    target.web_collection_layout = Utils.findRequiredViewAsType(source, R.id.web_collection_layout, "field 'web_collection_layout'", LinearLayout.class);
    // The name and photo row is clickable as a whole, while photo_iv and name_tv inside it are
    // plain fields.
    view = Utils.findRequiredView(source, R.id.name_and_photo_ll, "field 'name_and_photo_ll' and method 'onClick'");
    target.name_and_photo_ll = Utils.castView(view, R.id.name_and_photo_ll, "field 'name_and_photo_ll'", LinearLayout.class);
    nameAndPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photo_iv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photo_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", LinearLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    // back_iv and video_comment_submit_tv are only click targets with no field.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_comment_submit_tv, "method 'onClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webMainLayout = null;
    target.web_title = null;
    target.mScrollView = null;
    target.mProgressBar = null;
    target.share_iv = null;
    target.web_like_image = null;
    target.web_msg_iv = null;
    target.web_collection_image = null;
    target.video_comment_lv = null;
    target.video_comment_no_data_tv = null;
    target.web_collection_layout = null;
    target.name_and_photo_ll = null;
    target.photo_iv = null;
    target.name_tv = null;
    target.title_tv = null;
    target.mScrollContainer = null;
    target.bottom_ll = null;

    // Detaching each listener drops the view's reference to the target captured by the anonymous
    // listener, so the views no longer keep the activity reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    collectionImageView.setOnClickListener(null);
    collectionImageView = null;
    likeImageView.setOnClickListener(null);
    likeImageView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    nameAndPhotoView.setOnClickListener(null);
    nameAndPhotoView = null;
  }
}
