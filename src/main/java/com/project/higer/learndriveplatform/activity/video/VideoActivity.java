/*
 * Plays one video with the GSY player, shows a web page for that video in a WebView, and, when an
 * analysis item is passed in, lists and posts comments on it. The item arrives as the intent
 * extras videoInfo or mAnalysisVideos. onCreateView reads them, and initVideoView then sets up the
 * cover, the player, orientation handling, sharing and the web page, and reports a view. onResume
 * loads comments into an expandable list. The reply sheet builds a request that submitComment
 * posts before reloading the list. The inherited map field is shared by several requests, so each
 * one clears it first. Rotation follows the device only after the player reports it is prepared.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.CommentExpandAdapter;
import com.project.higer.learndriveplatform.bean.AnalysisInfo;
import com.project.higer.learndriveplatform.bean.ShareInfo;
import com.project.higer.learndriveplatform.bean.VideoCommentInfo;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.share.ShareDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.MyWebView;
import com.project.higer.learndriveplatform.view.comment.CommentExpandableListView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the adapter callbacks: showMoreReplyClick loads the full reply list for one group,
 * and delete reloads every comment.
 */
public class VideoActivity extends BaseActivity implements CommentExpandAdapter.MyCallback, CommentExpandAdapter.DeleteCommentCallBack {

    //回复评论dialog
    private BottomSheetDialog dialog;

    @BindView(R.id.video_title)
    TitleBar videoTitle;

    @BindView(R.id.video_gsy_video)
    StandardGSYVideoPlayer detailPlayer;

    @BindView(R.id.video_comment_lv)
    CommentExpandableListView video_comment_lv;

    @BindView(R.id.video_name_tv)
    TextView video_name_tv;

    @BindView(R.id.video_comment_no_data_tv)
    TextView videoCommentNoDataTv;

    @BindView(R.id.video_comment_submit_tv)
    TextView videoCommentSubmitTv;

    @BindView(R.id.video_web_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.fullscreen_ll)
    LinearLayout fullscreen_ll;

    @BindView(R.id.web_view)
    MyWebView mWebView;

    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_collection_layout)
    LinearLayout webCollectionLayout;

    @BindView(R.id.web_bottom_layout)
    LinearLayout webBottomLayout;
    @BindView(R.id.web_msg_iv)
    ImageView webMsgIv;
    @BindView(R.id.web_collection_image)
    ImageView webCollectionImage;
    @BindView(R.id.web_like_image)
    ImageView webLikeImage;

    /**
     * Becomes true once the player reports onPrepared; it gates config-change forwarding and
     * player release in onDestroy.
     */
    private boolean isPlay;
    /**
     * True from onPause until the next onResume; onConfigurationChanged uses it together with
     * isPlay.
     */
    private boolean isPause;

    private OrientationUtils orientationUtils;

    private VideoInfo videoInfo;
    private AnalysisInfo mAnalysisVideos;

    private ShareDialog shareDialog;

    @Override
    protected int getTitleBarId() {
        return R.id.video_title;
    }

    @Override
    public int initContentView() {
        setOpenImmersionBar(false);
        //白色状态栏，深色状态栏图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_video;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Either extra may be absent, in which case getSerializableExtra returns null. If both are
        // null, the next line throws.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
        mAnalysisVideos = (AnalysisInfo) getIntent().getSerializableExtra("mAnalysisVideos");

        // Prefers the videoInfo title and falls back to the analysis item's title.
        titleTv.setText(videoInfo != null ? videoInfo.getTitle() : mAnalysisVideos.getTitle());

        initVideoView();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    private void initVideoView() {
        videoTitle.setOnTitleBarListener(this);
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .asBitmap()
                .load(videoInfo.getPictureId())
                .into(imageView);
        String source1 = videoInfo.getVideoUrl();
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        //初始化不打开外部的旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Turns touch gestures on, auto-rotate and the Wi-Fi tip off, shows the lock button in
        // fullscreen, and plays without caching.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setUrl(source1)
                .setCacheWithPlay(false)
                .setVideoTitle(videoInfo.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // When fullscreen ends, the screen is returned to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, orientation following is switched off, so
                // onConfigurationChanged does not rotate a locked video.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);
        // The custom fullscreen handler first forces landscape, then opens the player in window
        // fullscreen, hiding both the action bar and the status bar.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(VideoActivity.this, true, true);
            }
        });
        // With a plain video item, the fullscreen_ll block is hidden.
        if (videoInfo != null) {
            fullscreen_ll.setVisibility(View.GONE);
        }

        // Share callbacks go to iUiListener. onActivityResult forwards results back to this dialog
        // so those callbacks can fire.
        shareDialog = new ShareDialog(context, iUiListener);

        //分享信息
        ShareInfo shareInfo = new ShareInfo(videoInfo.getVideoUrl(), videoInfo.getTitle(), videoInfo.getPictureId(), videoInfo.getTitle());
        shareDialog.setShareInfo(shareInfo);


        // The web page URL is this constant with the video id appended (see initWebView).
        initWebView(Constant.WEB_VIDEO_URL);

        video_name_tv.setText(videoInfo.getTitle());
        // Clears the shared map first. The view-count post has an empty success handler, so its
        // result is ignored.
        map.clear();
        map.put("id", videoInfo.getId());
        HttpRequestHelper.postRequest(context, Constant.UPDATE_VIDEO_COUNT, map, false, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Restores portrait first. If backFromWindowFull reports that it left fullscreen, the
        // activity stays open; otherwise the normal back handling finishes it.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses playback before the base class's pause handling and marks the screen paused,
        // which stops config changes from being forwarded.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
        // Comments are refetched on every resume, so replies posted elsewhere show up when the
        // screen returns. Both click listeners are re-set each time.
        if (mAnalysisVideos != null) {
            getComment();

            // A group click opens a reply to that top-level comment. Returning true consumes the
            // click, so the group does not collapse.
            video_comment_lv.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                showReplyDialog(groupPosition, -1);
                return true;
            });
            // A child click replies to that nested comment while naming its group.
            video_comment_lv.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                showReplyDialog(groupPosition, childPosition);
                return false;
            });

            // Hides the layout whose click opens sharing.
            webCollectionLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Config changes reach the player only while a prepared video is not paused.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current player is released only if it was ever prepared. All videos are then
        // released, and any exception from that is swallowed.
        if (isPlay) {
            if (detailPlayer != null) {
                detailPlayer.getCurrentPlayer().release();
            }
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        try {
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
        }

        // Child views are removed before destroy. The field is nulled so the later mWebView
        // checks, such as in onPageFinished, skip work.
        if (mWebView != null) {
            mWebView.removeAllViews();//移除控件
            mWebView.destroy();
            mWebView = null;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are passed to the share dialog; every other result is
        // ignored here.
        if (requestCode == 10103 || requestCode == 10104) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 分享监听
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastManager.showToastShort(context, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastManager.showToastShort(context, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastManager.showToastShort(context, "取消分享");
        }
    };

    /**
     * 初始化web
     */
    private void initWebView(String videoUrl) {
        // Sets up progress display and link handling, then picks the online page or a bundled
        // error page.
        mWebView.setDefaultSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView. Returning true stops the system from
                // handing it to another app.
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null) {
                    // If image loading was off while the page loaded, it is switched back on once
                    // the page finishes.
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    //进度条部分
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        mProgressBar.setProgress(0);

                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);

                    }
                }

            }
        });
        // With a network the id is joined directly onto the URL with no separator. Without one,
        // the error page from the app's assets is shown.
        if (Common.checkNetwork(context)) {
            mWebView.loadUrl(videoUrl + videoInfo.getId());
        } else {
            mWebView.loadUrl("file:///android_asset/html_error/error.html");
        }
    }

    /**
     * 获取评论
     */
    private void getComment() {

        // Asks for page 1 with size 500, so at most 500 top-level comments are loaded in one call,
        // keyed by the analysis item's id.
        map.clear();
        map.put("size", "500");
        map.put("page", "1");
        map.put("contentId", mAnalysisVideos.getId());

        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_LIST, map, new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                ArrayList<VideoCommentInfo> data = response.body().getData();
                // A non-empty list replaces mDatas and rebuilds the adapter. A null or empty list
                // only swaps in the no-data text, and mDatas keeps its previous contents.
                if (data != null && data.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(data);
                    video_comment_lv.setVisibility(View.VISIBLE);
                    videoCommentNoDataTv.setVisibility(View.GONE);
                    initExpandableListView();
                } else {
                    video_comment_lv.setVisibility(View.GONE);
                    videoCommentNoDataTv.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Backs the adapter. showReplyDialog indexes into it by group and child position, so it must
     * match what the list shows.
     */
    private ArrayList<VideoCommentInfo> mDatas = new ArrayList<>();//数据

    /**
     * 初始化ExpandableListView
     */
    private void initExpandableListView() {
        //取消系统自带箭头
        video_comment_lv.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(context, mDatas, this, this);
        video_comment_lv.setAdapter(adapter);
        //展开所有，出入位置就行
        for (int i = 0; i < mDatas.size(); i++) {
            video_comment_lv.expandGroup(i);
        }
    }

    private CommentExpandAdapter adapter;

    @OnClick({R.id.video_comment_submit_tv})
    public void onClick(View view) {
        // The submit text opens a top-level comment, since both positions are -1.
        if (view.getId() == R.id.video_comment_submit_tv) {
            //提交评论
            showReplyDialog(-1, -1);
        }
    }

    /**
     * 显示回复评论dialog
     *
     * @param parentPos 父评论位置 -1：主评论
     * @param childPos  子评论位置 -1：不存在
     */
    private void showReplyDialog(int parentPos, int childPos) {
        // A new sheet and layout are made on each call, so no text carries over between replies.
        dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        View layout = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);

        EditText commentText = layout.findViewById(R.id.dialog_comment_et);
        TextView submitTv = layout.findViewById(R.id.dialog_comment_bt);
        //取消按钮
        TextView cancelTv = layout.findViewById(R.id.dialog_comment_cancel_bt);
        //字数统计
        final TextView countTv = layout.findViewById(R.id.count_tv);

        // For (2, -1) the hint names group 2's author. For (2, 1) this hint is replaced below by
        // the name of child 1 of group 2.
        if (parentPos != -1) {
            commentText.setHint("回复 " + mDatas.get(parentPos).getCommentUserName() + " 的评论:");
        }

        if (childPos != -1) {
            commentText.setHint("回复 " + mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserName() + " 的评论:");
        }

        //将布局设置给Dialog
        dialog.setContentView(layout);
        //获取dialog布局的父控件
        View parent = (View) layout.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) uses UNSPECIFIED for both dimensions. The peek height therefore equals the
        // layout's full height, and the sheet opens completely.
        layout.measure(0, 0);
        //设置弹出的高度
        behavior.setPeekHeight(layout.getMeasuredHeight());
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length against 50, for example "12/50". Nothing here blocks longer
                // input.
                countTv.setText(String.format("%s/50", s.length()));
            }
        });

        cancelTv.setOnClickListener(v -> {

            dialog.dismiss();

        });
        //提交按钮
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text is trimmed, so whitespace alone counts as empty and only triggers the
                // toast.
                String contentText = commentText.getText().toString().trim();

                if (!TextUtils.isEmpty(contentText)) {
                    //评论
                    int type = 1;
                    if (parentPos == -1) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                    String parentId = null;
                    String commentUserId = null;
                    String commentUserName = null;
                    // The parent id is always the group's id. The target user is the group's
                    // author unless a child is chosen; for (2, 1) it becomes child 1 of group 2
                    // while parentId stays group 2's id.
                    if (parentPos != -1) {
                        parentId = mDatas.get(parentPos).getId();
                        commentUserId = mDatas.get(parentPos).getCommentUserId();
                        commentUserName = mDatas.get(parentPos).getCommentUserName();
                    }
                    if (childPos != -1) {
                        commentUserId = mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserId();
                        commentUserName = mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserName();
                    }

                    // A new local map is used, so the shared field is not touched. The null
                    // entries for top-level comments are sent as they are.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("commentLevel", type);
                    map.put("commentText", contentText);
                    map.put("contentId", mAnalysisVideos.getId());
                    map.put("contentType", "3");
                    map.put("parentId", parentId);
                    map.put("toUserId", commentUserId);
                    map.put("toUserName", commentUserName);

                    //提交评论
                    VideoActivity.this.submitComment(map);

                } else {
                    ToastManager.showToastShort(context, "回复内容不能为空");
                }

            }
        });

        dialog.show();
    }

    /**
     * 加入评论
     */
    private void submitComment(HashMap<String, Object> map) {
        // Sends the map as a JSON body. On success it toasts the server message, closes the
        // current sheet and reloads the whole comment list.
        HttpRequestHelper.postJsonRequest(context, Constant.POST_COMMENT, null, GsonConvert.toJson(map), new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

                ToastManager.showToastShort(context, response.body().getMsg());
                dialog.dismiss();
                getComment();
            }
        });
    }


    /**
     * Fetches all replies under one comment and hands them to the adapter to replace that group's
     * children at groupPosition.
     */
    @Override
    public void showMoreReplyClick(VideoCommentInfo videoCommentInfo, int groupPosition) {
        //显示更多回复
        map.clear();
        map.put("parentId", videoCommentInfo.getId());

        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_CHILD_LIST, map, new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                ArrayList<VideoCommentInfo> data = response.body().getData();
                adapter.replaceTheReplyDatas(data, groupPosition);
            }
        });
    }

    @Override
    public void delete() {
        getComment();
    }


    /**
     * Opens the share popup anchored at the bottom bar, centered horizontally, with no offset.
     */
    @OnClick({R.id.web_collection_layout})
    public void onViewClicked() {

        //开启分享
        shareDialog.showAtLocation((View) findViewById(R.id.bottom_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
