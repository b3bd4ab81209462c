/*
 * Wires VideoActivity's player, title bar, comment list, web view and action icons to the ids in
 * its layout and installs two click listeners. The constructor must run after the content view is
 * set, because each view is looked up once and stored on the activity's fields. unbind then clears
 * every field and detaches both listeners, so the views stop holding the activity.
 */
package com.project.higer.learndriveplatform.activity.video;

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
import com.project.higer.learndriveplatform.view.MyWebView;
import com.project.higer.learndriveplatform.view.comment.CommentExpandableListView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binds VideoActivity's views; the comment button goes to onClick, the share block to
 * onViewClicked.
 */
public class VideoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private VideoActivity target;

    /**
     * These two views carry listeners, so they are remembered for detaching in unbind.
     */
    private View viewCommentSubmit;
    private View viewCollectionLayout;

    /**
     * Searches the whole window's decor view, so any id in the activity's layout is found.
     */
    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TitleBar.class);
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_gsy_video, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
        target.video_comment_lv = Utils.findRequiredViewAsType(source, R.id.video_comment_lv, "field 'video_comment_lv'", CommentExpandableListView.class);
        target.video_name_tv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'video_name_tv'", TextView.class);
        target.videoCommentNoDataTv = Utils.findRequiredViewAsType(source, R.id.video_comment_no_data_tv, "field 'videoCommentNoDataTv'", TextView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // found view is a TextView.
        view = Utils.findRequiredView(source, R.id.video_comment_submit_tv, "field 'videoCommentSubmitTv' and method 'onClick'");
        target.videoCommentSubmitTv = Utils.castView(view, R.id.video_comment_submit_tv, "field 'videoCommentSubmitTv'", TextView.class);
        viewCommentSubmit = view;
        // The debouncing listener drops rapid repeated taps until the main thread has handled the
        // first, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick receives the tapped view, while onViewClicked below takes no argument.
                target.onClick(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_web_progress, "field 'mProgressBar'", ProgressBar.class);
        target.fullscreen_ll = Utils.findRequiredViewAsType(source, R.id.fullscreen_ll, "field 'fullscreen_ll'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // Unlike the other web_* views, this layout is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.web_collection_layout, "field 'webCollectionLayout' and method 'onViewClicked'");
        target.webCollectionLayout = Utils.castView(view, R.id.web_collection_layout, "field 'webCollectionLayout'", LinearLayout.class);
        viewCollectionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.webBottomLayout = Utils.findRequiredViewAsType(source, R.id.web_bottom_layout, "field 'webBottomLayout'", LinearLayout.class);
        target.webMsgIv = Utils.findRequiredViewAsType(source, R.id.web_msg_iv, "field 'webMsgIv'", ImageView.class);
        target.webCollectionImage = Utils.findRequiredViewAsType(source, R.id.web_collection_image, "field 'webCollectionImage'", ImageView.class);
        target.webLikeImage = Utils.findRequiredViewAsType(source, R.id.web_like_image, "field 'webLikeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoTitle = null;
        target.detailPlayer = null;
        target.video_comment_lv = null;
        target.video_name_tv = null;
        target.videoCommentNoDataTv = null;
        target.videoCommentSubmitTv = null;
        target.mProgressBar = null;
        target.fullscreen_ll = null;
        target.mWebView = null;
        target.contentTv = null;
        target.titleTv = null;
        target.webCollectionLayout = null;
        target.webBottomLayout = null;
        target.webMsgIv = null;
        target.webCollectionImage = null;
        target.webLikeImage = null;

        // Listeners are removed after the fields are cleared; the two saved views are still needed
        // for this, which is why they are fields of the binding rather than locals.
        viewCommentSubmit.setOnClickListener(null);
        viewCommentSubmit = null;
        viewCollectionLayout.setOnClickListener(null);
        viewCollectionLayout = null;
    }
}
