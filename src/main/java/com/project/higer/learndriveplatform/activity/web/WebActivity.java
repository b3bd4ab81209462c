/*
 * Shows one article or answer as a web page inside a scrolling container, with a native comment
 * list and like, collect and share controls below it. onCreateView reads the content object from
 * the intent and sets up sharing and the icon states, then initWebView builds the WebView and
 * loads the page. Once the page finishes, the WebView is pinned to its measured height and the
 * comments are fetched. Comments and replies are typed into one bottom-sheet dialog, which
 * showRely or showReplyDialog builds on first use, and each successful post reloads the list. Most
 * requests take their content id from info when it is set, and otherwise from
 * articleAndAnswerInfo. The page can call hello through the justTest bridge so the top bar
 * switches between the native title and the author's avatar and name as the user scrolls.
 */
package com.project.higer.learndriveplatform.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.CommentExpandAdapter;
import com.project.higer.learndriveplatform.bean.ArticleAndAnswerInfo;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.ShareInfo;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.bean.VideoCommentInfo;
import com.project.higer.learndriveplatform.bean.WebUserInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.common.share.ShareDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.BadgeView;
import com.project.higer.learndriveplatform.view.MyScrollView;
import com.project.higer.learndriveplatform.view.MyWebView;
import com.project.higer.learndriveplatform.view.comment.CommentExpandableListView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the comment adapter's callback for loading more replies and for deletions, and is also
 * handed to the WebView as the JavaScript object behind the name justTest.
 */
public class WebActivity extends BaseActivity implements CommentExpandAdapter.MyCallback, CommentExpandAdapter.DeleteCommentCallBack {

    /**
     * Built in code rather than bound from the layout, added to webMainLayout at the end of
     * initWebView, and destroyed and set to null in onDestroy.
     */
    MyWebView mWebView;

    /**
     * Shared by the comment and the reply flows: whichever of showRely or showReplyDialog runs
     * first inflates it, and later calls only swap the submit listener and hint.
     */
    private BottomSheetDialog dialog;
    /**
     * Created only when info or articleAndAnswerInfo was passed in, since the message icon badge
     * belongs to that bottom bar.
     */
    private BadgeView msgBadgeView;
    /**
     * Rebuilt by initExpandableListView each time a comment load returns data, wrapping mDatas.
     */
    private CommentExpandAdapter adapter;
    /**
     * This field and bt_comment live inside the bottom-sheet dialog and stay null until that
     * dialog is first built.
     */
    private EditText commentText;

    private TextView bt_comment;

    @BindView(R.id.web_mainLayout)
    LinearLayout webMainLayout;
    @BindView(R.id.web_title)
    TitleBar web_title;

    @BindView(R.id.scroll_view)
    MyScrollView mScrollView;
    @BindView(R.id.web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.share_iv)
    ImageView share_iv;
    @BindView(R.id.web_like_image)
    ImageView web_like_image;
    @BindView(R.id.web_msg_iv)
    ImageView web_msg_iv;
    @BindView(R.id.web_collection_image)
    ImageView web_collection_image;
    @BindView(R.id.video_comment_lv)
    CommentExpandableListView video_comment_lv;
    @BindView(R.id.video_comment_no_data_tv)
    TextView video_comment_no_data_tv;
    @BindView(R.id.web_collection_layout)
    LinearLayout web_collection_layout;
    @BindView(R.id.name_and_photo_ll)
    LinearLayout name_and_photo_ll;
    @BindView(R.id.photo_iv)
    ImageView photo_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.scroll_container)
    LinearLayout mScrollContainer;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;

    /**
     * At most one of this field and articleAndAnswerInfo drives the page; when both are set, every
     * id lookup, share and like/collect path uses info.
     */
    private InformationInfo info;
    private ArticleAndAnswerInfo articleAndAnswerInfo;
    private String subjectType;
    /**
     * When non-empty, the comment list is not fetched after the page loads, and if no content
     * object came with it the bottom bar is hidden.
     */
    String id;

    /**
     * Top-level comments, each carrying its replies in getChildrenLst; group and child positions
     * from the list view index straight into it.
     */
    private ArrayList<VideoCommentInfo> mDatas = new ArrayList<>();

    /**
     * Set just before each submitComment call and read only to pick the success toast text.
     */
    private int submitType = 1;//1:提交评论，2：提交回复

    //分享
    private ShareDialog shareDialog;
    /**
     * Passed to ShareDialog; a completed share is reported to the server as operateType 3, which
     * updateCollectLikeState sends even when no user is logged in.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {//成功回调
            updateCollectLikeState(3);
            ToastManager.showToastShort(context, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {//错误回调
            Log.e("TAG", uiError.errorMessage + " " + uiError.errorCode + " " + uiError.errorDetail);

            ToastManager.showToastShort(context, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastManager.showToastShort(context, "取消分享");
        }
    };

    @Override
    public int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.web_title;
    }

    @Override
    public void onCreateView(Bundle arg0) {
        // Either extra may be absent, so both references can be null; the branches below check
        // them before use.
        info = (InformationInfo) getIntent().getSerializableExtra("info");
        articleAndAnswerInfo = (ArticleAndAnswerInfo) getIntent().getSerializableExtra("articleAndAnswerInfo");
        // The feeds put the subject type as an int, the favourites list as a String.
        subjectType = getIntent().hasExtra("subjectType") ? String.valueOf(getIntent().getExtras().get("subjectType")) : null;
        id = getIntent().getStringExtra("id");
        // Sharing, the like and collect icons and the comment badge are set up only when a content
        // object was passed in.
        if (info != null || articleAndAnswerInfo != null) {
            share_iv.setVisibility(View.VISIBLE);
            // Cached under KEY_SHARE_WX_INFO; when only articleAndAnswerInfo was given, the value
            // stored is null.
            ACacheHelper.getInstance().get().put("KEY_SHARE_WX_INFO", info);
            shareDialog = new ShareDialog(context, iUiListener);
            ShareInfo shareInfo = null;
            if (info != null) {
                // The link is WEB_URL plus the content id, and the image is the first entry of a
                // comma-separated picture list, so "a.jpg,b.jpg" gives "a.jpg". The title falls
                // back to the content text when the title is empty.
                shareInfo = new ShareInfo(Constant.WEB_URL + info.getId(),
                        info.getContent(),
                        TextUtils.isEmpty(info.getPictureId()) ? "" :
                                info.getPictureId().split(",")[0],
                        TextUtils.isEmpty(info.getTitle()) ? info.getContent() : info.getTitle());

            } else {
                // For articles and answers the description is empty and the preference is
                // reversed: the content text is the share title unless it is empty, in which case
                // the real title is used.
                shareInfo = new ShareInfo(Constant.WEB_URL + articleAndAnswerInfo.getId(),
                        "",
                        TextUtils.isEmpty(articleAndAnswerInfo.getPictureId()) ? "" :
                                articleAndAnswerInfo.getPictureId().split(",")[0],
                        TextUtils.isEmpty(articleAndAnswerInfo.getContent()) ? articleAndAnswerInfo.getTitle() : articleAndAnswerInfo.getContent());
            }
            shareDialog.setShareInfo(shareInfo);
            updateCollectionState();
            updateLikeState();
            msgBadgeView = new BadgeView(context, web_msg_iv);
            msgBadgeView.setBadgePosition(2);
            msgBadgeView.setTextSize(10);
        }else{
            if(!TextUtils.isEmpty(id)){
                bottom_ll.setVisibility(View.GONE);
            }

        }

        // Gives the author strip a double-tap-to-top behaviour; see setOnTwoClick.
        setOnTwoClick(name_and_photo_ll);
        initWebView();
        initCommentListener();
    }

    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created with the application context and attached to webMainLayout only after loading
        // has started.
        mWebView = new MyWebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        mWebView.setDefaultSettings();
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Makes the @JavascriptInterface method hello callable from page script as justTest.hello.
        mWebView.addJavascriptInterface(this, "justTest");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Loads every link the page follows inside this same WebView and returns true, so the
            // navigation is never handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载新页面
                String loadUrl = url;
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(loadUrl);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading back on once the page is done, but only if it was
                // off.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
                //延迟后把webView高度设为测量高度，再加载评论
                view.postDelayed(() -> {
                    ViewGroup.LayoutParams params1 = view.getLayoutParams();
                    params1.height = view.getMeasuredHeight();
                    view.setLayoutParams(params1);
                    Log.e("TAG", "webview==>" + params1.height);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Pages opened by id alone skip the comment request entirely.
                            if (TextUtils.isEmpty(id))
                                getComment();
                        }
                    }, 30);
                }, 30);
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
                // At 100 the bar is hidden and reset to 0; any lower value makes it visible again
                // and shows the percentage.
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                } else {
                    // 网页加载中
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        // Tells MyScrollView whether the WebView content has been scrolled to its bottom, so the
        // outer view knows when it can take over scrolling.
        mWebView.setOnOverScrollListener(new MyWebView.OnOverScrollListener() {
            @Override
            public void onOverScrolled(MyWebView webView, boolean scrollToBottom) {
                mScrollView.setIsWebViewOnBottom(scrollToBottom);
            }
        });
        // Tells MyScrollView whether the comment area is really on screen. That area is the
        // empty-state text while mDatas is empty, and the list otherwise. hello later replaces
        // this listener with one that does the same check plus the title switching.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //评论布局是否真正可见
                mScrollView.setIsRecLayoutShow(Common.isViewShowReally(mDatas.size() == 0 ?
                        video_comment_no_data_tv : video_comment_lv));
            }
        });

        // Without a network the bundled error page is shown instead of the content URL.
        if (Common.checkNetwork(context)) {
            mWebView.loadUrl(Constant.WEB_URL + (info != null ? info.getId() : articleAndAnswerInfo.getId()));
        } else {
            mWebView.loadUrl("file:///android_asset/html_error/error.html");
        }
        Log.d("weburl================",mWebView.getUrl() + "//");
        // Added only here, after loadUrl, so the layout gets a fully configured WebView.
        webMainLayout.addView(mWebView);
    }

    private void initCommentListener() {
        // Tapping a top-level comment opens the reply dialog aimed at that comment, or the login
        // screen when no one is logged in. Returning true marks the tap as handled, so the list
        // does not toggle the group's expanded state.
        video_comment_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view,
                                        final int groupPos, long l) {
                if (checkLogin()) {
                    showReplyDialog(groupPos, -1);
                } else {
                    goLoginActivity(1);
                }
                return true;
            }
        });
        // Tapping a reply opens the dialog aimed at that reply's author within its group.
        video_comment_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos
                    , int childPos, long l) {
                if (checkLogin()) {
                    showReplyDialog(groupPos, childPos);
                } else {
                    goLoginActivity(1);
                }
                return false;
            }
        });
    }

    /**
     * Builds a fresh adapter over mDatas and expands every group, so all replies are visible
     * without any tapping.
     */
    private void initExpandableListView() {
        adapter = new CommentExpandAdapter(context, mDatas, this, this);
        video_comment_lv.setAdapter(adapter);
        video_comment_lv.setGroupIndicator(null);//null为去除展开收起图标
        for (int i = 0; i < mDatas.size(); i++) {
            video_comment_lv.expandGroup(i);// 初始化时，将ExpandableListView以展开的方式呈现
        }
    }

    /**
     * Reuses the activity-wide request map: it clears the map, then asks for page 1 with up to 500
     * comments for the current content. A non-empty result replaces mDatas and rebuilds the list;
     * an empty or null result shows the no-data text and leaves mDatas as it was.
     */
    final void getComment() {
        map.clear();
        map.put("size", "500");
        map.put("page", "1");
        map.put("contentId", info == null ? articleAndAnswerInfo.getId() : info.getId());
        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_LIST, map, false, new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                ArrayList<VideoCommentInfo> data = response.body().getData();
                // Skips the UI update when the bound list view reference is no longer there by the
                // time the response arrives.
                if (video_comment_lv != null) {
                    if (data != null && data.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(data);
                        video_comment_lv.setVisibility(View.VISIBLE);
                        video_comment_no_data_tv.setVisibility(View.GONE);
                        initExpandableListView();
                    } else {
                        video_comment_lv.setVisibility(View.GONE);
                        video_comment_no_data_tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Runs as soon as the comment request is sent, not from its callback, so the badge count
        // is requested alongside it.
        initBadgeView();
    }

    private void initBadgeView() {
        if (info != null || articleAndAnswerInfo != null) {
            getMsgCount(info, articleAndAnswerInfo);
        }
    }

    /**
     * Adds type and id to the same shared map without clearing it, so the size, page and contentId
     * entries from getComment are still in it. A comment count string of "12" shows 12 on the
     * badge; "0" hides it.
     */
    private void getMsgCount(InformationInfo info, ArticleAndAnswerInfo articleAndAnswerInfo) {
        map.put("type", "1");
        map.put("id", info == null ? articleAndAnswerInfo.getId() : info.getId());
        HttpRequestHelper.getRequest(context, Constant.BY_ID_GET_MSG, map, false, new JsonCallback<BaseResponse<SmallVideoInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SmallVideoInfo>> response) {
                SmallVideoInfo data = response.body().getData();
                if (data != null) {
                    if (Integer.parseInt(data.getCommentNumStr()) > 0) {
                        msgBadgeView.setText(data.getCommentNumStr());
                        msgBadgeView.show();
                    } else {
                        msgBadgeView.hide();
                    }
                }
            }
        });
    }


    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * The view's tag holds the time of the last counted tap. On the first tap the tag is null, so
     * the time is stored. On a later tap, doubleClick is true when more than 2000 ms have passed,
     * and that tap becomes the new first tap. Otherwise the tag resets to 0 and the page scrolls
     * to the top. Taps at 1000 ms and 2500 ms are 1500 ms apart and count as a pair; the reset to
     * 0 makes the next tap start a new pair.
     */
    private void setOnTwoClick(LinearLayout clickView){
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickView.getTag() != null) {
                    boolean doubleClick = (System.currentTimeMillis() - (Long) clickView.getTag()) > 2000;
                    if (doubleClick) {
                        clickView.setTag(System.currentTimeMillis());//重新记录本次点击的时间
                    } else {
                        clickView.setTag(0L);
                        toTop();
                    }
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    clickView.setTag(currentTimeMillis);//记录首次点击
                }
            }
        });
    }
    /**
     * userData and goLoginActivity come from the base activity. Like and collect send operateType
     * 1 and 2 respectively.
     */
    @OnClick({R.id.back_iv, R.id.video_comment_submit_tv, R.id.web_collection_image, R.id.web_like_image, R.id.share_iv, R.id.name_and_photo_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.video_comment_submit_tv:
                if (userData != null) {
                    showRely();
                } else {
                    goLoginActivity(1);
                }
                break;
            case R.id.web_collection_image:
                updateCollectLikeState(2);
                break;
            case R.id.web_like_image:
                updateCollectLikeState(1);
                break;
            case R.id.share_iv:
                // shareDialog and a visible share icon both exist only when a content object was
                // passed in, so this branch is reached only in that case.
                shareDialog.showAtLocation((View) findViewById(R.id.bottom_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    /**
     * 显示评论dialog
     */
    private void showRely() {
        // The dialog is built only once. Later calls reuse it but still replace the submit
        // listener below, so a listener set up for a reply does not stay in place for a new
        // top-level comment.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
            dialog.setContentView(dialogView);
            commentText = dialogView.findViewById(R.id.dialog_comment_et);
            bt_comment = dialogView.findViewById(R.id.dialog_comment_bt);
            TextView tv_number = dialogView.findViewById(R.id.count_tv);
            // Must come after setContentView, because the dialog view's parent is the sheet
            // container that setContentView creates.
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            //android 设置bottomsheet弹出的高度
            dialogView.measure(0, 0);
            mDialogBehavior.setPeekHeight(dialogView.getMeasuredHeight());
            commentText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the typed length against 50, for example "12/50", and disables the
                    // submit button while the field is empty.
                    tv_number.setText(String.format("%s/50", editable.length()));
                    if (editable.length() == 0) {//禁用提交
                        bt_comment.setTextColor(ContextCompat.getColor(context, R.color.gray_ce));
                        bt_comment.setEnabled(false);
                    } else {
                        bt_comment.setTextColor(ContextCompat.getColor(context, R.color.c_dsy));
                        bt_comment.setEnabled(true);
                    }
                }
            });
        }
        // A top-level comment is sent with level "1" and no parent or target user; blank or
        // whitespace-only text only shows a toast.
        bt_comment.setOnClickListener(v -> {
            String commentInfo = commentText.getText().toString().trim();
            if (!TextUtils.isEmpty(commentInfo)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("commentLevel", "1");

                map.put("commentText", commentInfo);
                map.put("contentId", info != null ? info.getId() : articleAndAnswerInfo.getId());
                map.put("contentType", "1");
                //二级评论为一级评论id，一级可为null
                map.put("parentId",null);
                map.put("toUserId",null);
                map.put("toUserName",null);
                submitType = 1;
                submitComment(map);
            } else {
                ToastManager.showToastShort(context, "评论内容不能为空");
            }
        });
        dialog.show();

    }

    /**
     * On success the list is reloaded, and that reload also refreshes the badge. Clearing the text
     * fires the watcher, so the submit button is disabled again before the dialog closes.
     */
    private void submitComment(HashMap<String, Object> map) {
        HttpRequestHelper.postJsonRequest(context, Constant.POST_COMMENT, null,
                GsonConvert.toJson(map), new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        String msg = submitType == 1 ? "评论成功" : "回复成功";
                        ToastManager.showToastShort(context, msg);
                        getComment();
                        commentText.setText("");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 收藏,点赞请求
     */
    private void updateCollectLikeState(int operateType) {
        // Like (1) and collect (2) need a logged-in user, while share (3) is always sent. Any
        // other value also passes this check.
        if ((operateType != 1 && operateType != 2) || userData != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", info != null ? info.getId() : articleAndAnswerInfo.getId());
            map.put("resType", "2");
            map.put("operateType", String.valueOf(operateType));//1点赞点赞取消，2收藏收藏取消，3分享
            map.put("subjectType", subjectType);
            HttpRequestHelper.postRequest(context, Constant.UPDATE_LIKE_COLLECT_SHARE_STATE, false, map, new JsonCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    // The server call only toggles the state; the local object flips its own like
                    // or collect flag, and the icon is redrawn from that flag. Share keeps no
                    // local state.
                    if (operateType == 1) {
                        if (info != null) {
                            info.updateLike();
                        } else {
                            articleAndAnswerInfo.updateLike();
                        }
                        updateLikeState();
                    } else if (operateType == 2) {
                        if (info != null) {
                            info.updateCollect();
                        } else {
                            articleAndAnswerInfo.updateCollect();
                        }
                        updateCollectionState();
                    }

                }
            });
        } else {
            goLoginActivity(1);
        }

    }


    /*****
     * 显示回复
     ***/
    private void showReplyDialog(int groupPos, int childPos) {
        // Builds the same dialog as showRely if neither has done so yet, with the same counter,
        // button enabling and peek-height sizing.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
            commentText = dialogView.findViewById(R.id.dialog_comment_et);
            bt_comment = dialogView.findViewById(R.id.dialog_comment_bt);
            TextView tv_number = dialogView.findViewById(R.id.count_tv);
            commentText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    tv_number.setText(String.format("%s/50", editable.length()));
                    if (editable.length() == 0) {//禁用提交
                        bt_comment.setTextColor(ContextCompat.getColor(context, R.color.gray_ce));
                        bt_comment.setEnabled(false);
                    } else {
                        bt_comment.setTextColor(ContextCompat.getColor(context, R.color.c_dsy));
                        bt_comment.setEnabled(true);
                    }
                }
            });
            dialog.setContentView(dialogView);
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            //android 设置bottomsheet弹出的高度
            dialogView.measure(0, 0);
            mDialogBehavior.setPeekHeight(dialogView.getMeasuredHeight());
        }
        // A groupPos of -1 means a top-level comment. When childPos is also given, the second hint
        // replaces the first, so the hint names the reply's author.
        if (groupPos != -1)
            commentText.setHint("回复 " + mDatas.get(groupPos).getCommentUserName() + " 的评论:");
        if (childPos != -1) {
            commentText.setHint("回复 " + mDatas.get(groupPos).getChildrenLst().get(childPos).getCommentUserName() + " 的评论:");
        }

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentInfo = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentInfo)) {
                    // Any group position makes this a level-2 reply whose parentId is always the
                    // top-level comment's id. The target user is that comment's author, or the
                    // child's author when a child was tapped. For groupPos 0 and childPos 2,
                    // parentId is the id of mDatas[0], and toUserId and toUserName come from the
                    // third reply under it.
                    int commentLevel = groupPos == -1 ? 1 : 2;
                    String parentId = null;
                    String toUserId = null;
                    String toUserName = null;
                    if (groupPos != -1) {
                        parentId = mDatas.get(groupPos).getId();
                        toUserId = mDatas.get(groupPos).getCommentUserId();
                        toUserName = mDatas.get(groupPos).getCommentUserName();
                    }
                    if (childPos != -1) {
                        toUserId = mDatas.get(groupPos).getChildrenLst().get(childPos).getCommentUserId();
                        toUserName = mDatas.get(groupPos).getChildrenLst().get(childPos).getCommentUserName();
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("commentLevel", commentLevel);
                    map.put("commentText", commentInfo);
                    map.put("contentId", info != null ? info.getId() : articleAndAnswerInfo.getId());
                    map.put("contentType", "1");
                    //二级评论为一级评论id，一级可为null
                    map.put("parentId", parentId);
                    map.put("toUserId", toUserId);
                    map.put("toUserName", toUserName);
                    submitType = 2;
                    submitComment(map);
                } else {
                    ToastManager.showToastShort(context, "回复内容不能为空");
                }
            }
        });
        dialog.show();

    }


    /**
     * 更新收藏状态
     */
    private void updateCollectionState() {
        // Draws the filled or empty collect icon from the current object's flag, skipping the
        // update if the bound image view is missing.
        if (web_collection_image != null) {
            if (info != null ? info.isCollect() : articleAndAnswerInfo.isCollect()) {
                web_collection_image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.scon_icon));
            } else {
                web_collection_image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.scc_icon));
            }
        }

    }

    /**
     * 更新点赞状态
     */
    private void updateLikeState() {
        if (info != null ? info.isLike() : articleAndAnswerInfo.isLike()) {
            web_like_image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_dianzan_pre));
        } else {
            web_like_image.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_dianzan_nor));
        }

    }

    private void toTop() {
        // Scrolls the outer container, not the WebView, back to its top.
        mScrollView.fling(0);
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ / QQ空间分享的回调请求码
        if (requestCode == 10103 || requestCode == 10104) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing child views before destroy releases the WebView's content; setting the field to
        // null keeps later code from touching the destroyed view.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity whether or not the WebView has history to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                finish();
            } else {
                finish();
            }
        }
        return true;
    }


    /**
     * Loads all replies under one top-level comment by its id and hands them to the adapter to
     * replace the replies shown in that group.
     */
    @Override
    public void showMoreReplyClick(VideoCommentInfo parentComment, int groupPos) {
        map.clear();
        map.put("parentId", parentComment.getId());
        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_CHILD_LIST, map, new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                ArrayList<VideoCommentInfo> data = response.body().getData();
                adapter.replaceTheReplyDatas(data, groupPos);
            }
        });
    }

    @Override
    public void delete() {
        //删除评论刷新列表
        getComment();
    }

    /**
     * Makes hello's listener load the avatar and name only the first time the author strip is
     * shown.
     */
    private boolean isFirst = true;

    /*******
     * 下面为网页和H5交互
     **/
    @JavascriptInterface
    public void hello(String json) {
        // Needs non-empty JSON and a content object; otherwise it only shows an error toast. The
        // JSON is parsed into WebUserInfo, and the scroll listener set in initWebView is replaced
        // by one that keeps the comment-visibility check and adds title switching.
        if (!TextUtils.isEmpty(json) && (info != null || articleAndAnswerInfo != null)) {
            WebUserInfo webUserInfo = GsonConvert.fromJson(json, WebUserInfo.class);
            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //评论布局是否真正可见
                    mScrollView.setIsRecLayoutShow(Common.isViewShowReally(mDatas.size() == 0 ?
                            video_comment_no_data_tv : video_comment_lv));
                    // The title height string is used only when longer than 3 characters. A
                    // trailing "px" is stripped, so "120px" parses to 120. The author strip
                    // replaces the native title once the scroll position, converted to dp, exceeds
                    // that value plus the dp equivalent of 230 px. Scrolling back below that point
                    // shows the native title again.
                    if (webUserInfo != null && webUserInfo.getTitleHeight().length() > 3) {
                        float dp = Common.px2dip(context, scrollY);
                        //负责标题消失或显示
                        float titleHeight = Float.parseFloat(webUserInfo.getTitleHeight().contains("px") ?
                                webUserInfo.getTitleHeight().substring(0, webUserInfo.getTitleHeight().length() - 2)
                                : webUserInfo.getTitleHeight());
                        float headHeight = Common.px2dip(context, 230);
                        if (dp > titleHeight + headHeight) {
                            //显示html title
                            name_and_photo_ll.setVisibility(View.VISIBLE);
                            title_tv.setVisibility(View.GONE);
                            if (isFirst) {//头像和名字只设置一次
                                GlideManager.displayCircleImage(webUserInfo.getImgUrl(), photo_iv);
                                name_tv.setText(webUserInfo.getName());
                                isFirst = false;
                            }

                        } else {
                            //显示原生title
                            title_tv.setVisibility(View.VISIBLE);
                            name_and_photo_ll.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            ToastManager.showToastShort(context, "数据异常");
        }
    }
}
