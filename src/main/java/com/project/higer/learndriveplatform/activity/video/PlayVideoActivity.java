/*
 * Full-screen player for a list of short videos passed in through the Intent, with sharing,
 * deleting the current video and a threaded comment panel. onCreateView builds a PlayVideoAdapter
 * over mData and sets up the share dialog, the delete confirmation dialog and the comment dialog.
 * The adapter's shareClick and commentClick callbacks record the current video in videoPos or
 * info, and the later delete, comment-load and reply requests read those fields. The inherited map
 * field is cleared and refilled by every request that uses it. upDateHandler is registered through
 * app.setWxCallbackHandler and refreshes the adapter when a message with what -1 arrives.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.CommentExpandAdapter;
import com.project.higer.learndriveplatform.adapter.PlayVideoAdapter;
import com.project.higer.learndriveplatform.bean.ShareInfo;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.bean.VideoCommentInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.share.ShareDialog;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.comment.VideoCommentExpandableListView;
import com.project.higer.learndriveplatform.view.video.VideoPlayRecyclerView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements four callback interfaces so the video adapter, the share dialog and the comment
 * adapter can call back into this activity.
 */
public class PlayVideoActivity extends BaseActivity implements PlayVideoAdapter.ViewClick, ShareDialog.NotifyAdapterImpl, CommentExpandAdapter.MyCallback, CommentExpandAdapter.DeleteCommentCallBack {
    @BindView(R.id.rvVideo)
    VideoPlayRecyclerView rvVideo;
    /**
     * Created in onCreateView and set to null by finishPage or onDestroy, which is why both check
     * it for null first.
     */
    public upDateHandler handler;
    private List<SmallVideoInfo> mData = new ArrayList<>();
    private ShareDialog shareDialog;
    /**
     * Index of the video whose share dialog was opened last; onNotify deletes the video at this
     * index, so it only has meaning after shareClick has run.
     */
    private int videoPos;
    private BuilderDialog dialog;
    /**
     * Content view of the delete confirmation dialog; onNotify looks up its buttons here each time
     * the dialog is shown.
     */
    private View inflate;
    private PlayVideoAdapter adapter;
    private BuilderDialog commentDialog;
    private VideoCommentExpandableListView video_comment_lv;
    private TextView video_comment_no_data_tv;
    private TextView video_comment_title_tv;
    private BottomSheetDialog bottomSheetDialog;
    private CommentExpandAdapter commentExpandAdapter;
    /**
     * Top-level comments of the open video; the comment adapter is built on this same list, and
     * the reply dialog indexes into it by group position.
     */
    private ArrayList<VideoCommentInfo> mDatas = new ArrayList<>();
    /**
     * Video whose comments are open; commentClick sets it, and getComment and the reply submit
     * read it, so they rely on a comment click having happened first.
     */
    private SmallVideoInfo info;
    /**
     * 是否弹出过分享界面
     */
    private boolean isShare = false;

    /**
     * Result listener for the Tencent share SDK: a completed share calls adapter.upDateShare, and
     * a failed one shows a short toast.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            adapter.upDateShare();
        }

        @Override
        public void onError(UiError uiError) {
            ToastManager.showToastShort(context, "分享失败");
        }

        @Override
        public void onCancel() {
            Log.e("TAG", "====");
        }
    };

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras default to 0 when absent; tag is passed on to both the adapter and the share
        // dialog.
        int pos = intent.getIntExtra("position", 0);
        int tag = intent.getIntExtra("tag", 0);
        ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("videos");
        mData.clear();
        // mData is filled before the adapter is built, because the adapter is given this list.
        mData.addAll(parcelableArrayListExtra);
        rvVideo.scrollToPosition(pos);
        adapter = new PlayVideoAdapter(context, mData, this, app.getProxy(), tag);
        rvVideo.setAdapter(adapter);
        shareDialog = new ShareDialog(context, iUiListener, tag, this);
        shareDialog.setOnChoiceShare(new ShareDialog.OnChoiceShare() {
            @Override
            public void shareClick() {
                // Marks that a share option was chosen; onResume sets it back to false.
                isShare = true;
            }
        });
        shareDialog.setApp(app);
        dialog = new BuilderDialog(context);
        // Inflated once here and reused every time onNotify shows the dialog.
        inflate = View.inflate(context, R.layout.dialog_my_create, null);
        dialog.setContentView(inflate);
        initComment();
        handler = new upDateHandler();
        // Registering the handler with app lets messages from outside this activity reach
        // upDateHandler; finishPage and onDestroy undo this by passing null.
        app.setWxCallbackHandler(handler);
    }

    private void initComment() {
        // The comment panel is a full-screen dialog anchored to the bottom of the screen.
        commentDialog = new BuilderDialog(context).setFullScreen()
                .setGrvier(Gravity.BOTTOM)
                .setAniMo(R.style.dialog_animation);
        View view = View.inflate(context, R.layout.dialog_play_video_comment, null);
        RelativeLayout video_comment_parent_rl = view.findViewById(R.id.video_comment_parent_ll);
        commentDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = video_comment_parent_rl.getLayoutParams();
        // The panel takes three quarters of the screen height at full width; for example, a
        // 1920-pixel-tall screen gives 1440 pixels.
        layoutParams.height = Common.getScreenHeight(context) * 3 / 4;
        layoutParams.width = Common.getScreenWidth(context);
        video_comment_parent_rl.setLayoutParams(layoutParams);
        video_comment_lv = view.findViewById(R.id.video_comment_lv);
        video_comment_no_data_tv = view.findViewById(R.id.video_comment_no_data_tv);
        video_comment_title_tv = view.findViewById(R.id.video_comment_title_tv);
        view.findViewById(R.id.video_comment_close_tv).setOnClickListener(v -> commentDialog.setDismiss());
        view.findViewById(R.id.video_comment_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new top-level comment needs a logged-in user; the arguments -1, -1 mean there
                // is no parent comment and no child reply to answer.
                if (userData != null) {
                    showReplyDialog(-1, -1);
                } else {
                    goLoginActivity(1);
                }
            }
        });
        video_comment_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isLogin = checkLogin();
                if (isLogin) {
                    showReplyDialog(groupPosition, -1);
                } else {
                    goLoginActivity(1);
                }
                // Returning true consumes the click, so tapping a comment opens a reply box
                // instead of collapsing its group.
                return true;
            }
        });
        video_comment_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                boolean isLogin = checkLogin();
                if (isLogin) {
                    showReplyDialog(groupPosition, childPosition);
                } else {
                    goLoginActivity(1);
                }
                // Returning false leaves the child click unconsumed for the list view after the
                // reply box is shown.
                return false;
            }
        });
    }


    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_play_video;
    }


    @Override
    public void heartClick(View view, SmallVideoInfo videoInfo) {
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // finishPage stops and releases playback before finish, so the player is not left running
        // while the activity closes.
        finishPage();
        finish();
    }

    @Override
    protected void onDestroy() {
        // This repeats finishPage's cleanup so that exits which do not go through the back button
        // or the back key are also covered.
        if (adapter != null) {
            adapter.release();

        }
        if (handler != null) {
            // Passing null removes every pending callback and message, so no queued update reaches
            // the adapter after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        app.setWxCallbackHandler(null);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, and onResume starts it again
        // through adapter.resume.
        if (adapter != null) {
            adapter.stop();
        }
    }

    /**
     * 清理
     */
    final void finishPage() {
        // Final, so subclasses cannot change the cleanup. It is called from the back button, from
        // the back key and after a successful delete.
        if (adapter != null) {
            adapter.stop();
        }
        if (adapter != null) {
            adapter.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        app.setWxCallbackHandler(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //keyCode  4代表back事件
        if (keyCode == 4) {
            // Cleanup runs first, and then super handles the key as usual.
            finishPage();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This is reset on every return to the foreground, including the return from an external
        // share screen.
        isShare = false;
        adapter.resume();
        adapter.upMsg();
    }

    public class upDateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what -1 are acted on: they refresh share data and call notifyMsg,
            // and any other message is ignored.
            if (msg.what == -1) {
                adapter.upDateShare();
                adapter.notifyMsg();
            }
        }
    }

    @Override
    public void shareClick(int pos, SmallVideoInfo info) {
        // The position is kept so that onNotify, which the share dialog triggers, deletes this
        // same video.
        videoPos = pos;
        shareDialog.setShareInfo(new ShareInfo(info.getVideoUrl(), "", info.getPictureUrl(), info.getContentDescribe()));
        Log.e("TAG", info.getPictureUrl() + "ACT");
        // The dialog is placed at the bottom centre of the window that holds web_like_layout, with
        // no offset.
        shareDialog.showAtLocation((View) findViewById(R.id.web_like_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    @Override
    public void commentClick(int pos, SmallVideoInfo info) {
        // The video is taken from mData by pos rather than from the info argument, and is stored
        // for getComment and the reply submit.
        this.info = mData.get(pos);
        commentDialog.setShow();
        getComment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ / QZone share request codes
        if (requestCode == 10103 ||
                requestCode == 10104) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onNotify() {
        // Each call sets the two click listeners again, replacing the previous ones; the delete
        // listener reads videoPos when it is clicked.
        dialog.setShow();
        inflate.findViewById(R.id.cancel_ll).setOnClickListener(v -> {
            dialog.setDismiss();
        });
        inflate.findViewById(R.id.delete_ll).setOnClickListener(v -> {
            // map is shared with other requests, so it is cleared before the id is put in.
            map.clear();
            map.put("id", mData.get(videoPos).getId());
            HttpRequestHelper.postRequest(context, Constant.DELETE_USER_VIDEO, map, new JsonCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastManager.showToastShort(context, "删除成功");
                    // After a successful delete the whole player is cleaned up and closed.
                    finishPage();
                    finish();
                }
            });
        });
    }

    private void getComment() {
        map.clear();
        // Asks for up to 500 comments on page 1, so any comments beyond the first 500 are not
        // loaded.
        map.put("size", "500");
        map.put("page", "1");
        map.put("contentId", info.getId());
        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_LIST,
                map, new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                        ArrayList<VideoCommentInfo> data = response.body().getData();
                        // Null or empty data switches the panel to its no-comments state with a
                        // title of 0 comments.
                        if (data != null && data.size() > 0) {
                            // The title uses the server's total count, which can be larger than
                            // the number loaded; for example, a total of 620 with size 500 still
                            // shows 620.
                            video_comment_title_tv.setText(response.body().getPageInfo().getTotalElements() + "条评论");
                            mDatas.clear();
                            mDatas.addAll(data);
                            video_comment_lv.setVisibility(View.VISIBLE);
                            video_comment_no_data_tv.setVisibility(View.GONE);
                            // A new comment adapter is built on each successful load, so the
                            // expansion state is set up again from scratch.
                            initExpandableListView();
                        } else {
                            video_comment_title_tv.setText("0条评论");
                            video_comment_lv.setVisibility(View.GONE);
                            video_comment_no_data_tv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    private void initExpandableListView() {
        // Setting the indicator to null hides the expand arrows, and every group is then expanded
        // so all loaded replies show at once.
        video_comment_lv.setGroupIndicator(null);
        commentExpandAdapter = new CommentExpandAdapter(context, mDatas, this, this);
        video_comment_lv.setAdapter(commentExpandAdapter);
        for (int i = 0; i < mDatas.size(); i++) {
            video_comment_lv.expandGroup(i);
        }
    }


    /**
     * A parentPos of -1 means a new top-level comment. parentPos with a childPos of -1 replies to
     * a top-level comment, and both together reply to a child reply in that group. A childPos is
     * only valid with a real parentPos, because the child is looked up under
     * mDatas.get(parentPos).
     */
    private void showReplyDialog(int parentPos, int childPos) {
        // A new sheet is built on each call and stored in the field, so submitComment dismisses
        // the one opened most recently.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        TextView cancelTv = commentView.findViewById(R.id.dialog_comment_cancel_bt);
        TextView count_tv = commentView.findViewById(R.id.count_tv);
        TextView bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 50; for example, 12 typed characters
                // show "12/50".
                count_tv.setText(String.format("%s/50", s.length()));
                // The send button is greyed out and disabled while the box is empty, and
                // re-enabled once there is any text.
                if (s.length() == 0) {
                    bt_comment.setTextColor(ContextCompat.getColor(context, R.color.gray_ce));
                    bt_comment.setEnabled(false);
                } else {
                    bt_comment.setTextColor(ContextCompat.getColor(context, R.color.c_dsy));
                    bt_comment.setEnabled(true);
                }
            }
        });
        cancelTv.setOnClickListener(v -> bottomSheetDialog.dismiss());
        if (parentPos != -1) {
            commentText.setHint("回复 " + mDatas.get(parentPos).getCommentUserName() + " 的评论:");
        }
        // When replying to a child, both checks run, so this hint overrides the parent hint set
        // just above.
        if (childPos != -1) {
            commentText.setHint("回复 " + mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserName() + " 的评论:");
        }
        // 讲dialog和布局绑定起来
        bottomSheetDialog.setContentView(commentView);

        // The sheet's behaviour comes from commentView's parent, which exists only after
        // setContentView, so this step must come after it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
        // measure(0, 0) passes unspecified size specs and gives the view's natural height; that
        // height becomes the peek height, so the whole input shows without dragging.
        commentView.measure(0, 0);
        int height = commentView.getMeasuredHeight();
        behavior.setPeekHeight(height);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = commentText.getText().toString().trim();
                // Because the text is trimmed, input made only of spaces is rejected here even
                // though the button was enabled.
                if (!TextUtils.isEmpty(commentContent)) {
                    int commentLevel = 1;
                    String parentId = null;
                    String commentUserId = null;
                    String commentUserName = null;

                    // Any reply is level 2 under the top-level comment's id; a reply to a child
                    // keeps that parent id but is addressed to the child's author instead.
                    if (parentPos != -1) {
                        commentLevel = 2;
                        parentId = mDatas.get(parentPos).getId();
                        commentUserId = mDatas.get(parentPos).getCommentUserId();
                        commentUserName = mDatas.get(parentPos).getCommentUserName();
                    }
                    if (childPos != -1) {
                        commentUserId = mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserId();
                        commentUserName = mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserName();
                    }

                    // This local map is separate from the shared map field; for a top-level
                    // comment, parentId, toUserId and toUserName stay null.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("commentLevel", commentLevel);
                    map.put("commentText", commentContent);
                    map.put("contentId", info.getId());
                    map.put("contentType", "2");
                    map.put("parentId", parentId);
                    map.put("toUserId", commentUserId);
                    map.put("toUserName", commentUserName);
                    submitComment(map);

                } else {
                    ToastManager.showToastShort(context, "回复内容不能为空");
                }
            }
        });
        bottomSheetDialog.show();
    }

    private void submitComment(HashMap<String, Object> hashMap) {
        // The body is the map converted to JSON by GsonConvert.
        HttpRequestHelper.postJsonRequest(context, Constant.POST_COMMENT, null,
                GsonConvert.toJson(hashMap), new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        // On success the server's message is shown, the sheet closes, the video
                        // adapter is told through notifyMsg and the comment list is reloaded.
                        ToastManager.showToastShort(context, response.body().getMsg());
                        bottomSheetDialog.dismiss();
                        adapter.notifyMsg();
                        getComment();

                    }
                });
    }

    @Override
    public void showMoreReplyClick(VideoCommentInfo info, int pos) {
        // Loads every reply under one top-level comment and swaps them into group pos of the
        // comment adapter; the shared map is cleared first.
        map.clear();
        map.put("parentId", info.getId());
        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_CHILD_LIST, map,
                new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                        ArrayList<VideoCommentInfo> data = response.body().getData();
                        commentExpandAdapter.replaceTheReplyDatas(data, pos);
                    }
                });
    }

    @Override
    public void delete() {
        // Called by the comment adapter after a comment is deleted; it reloads the comment list
        // and tells the video adapter through notifyMsg.
        getComment();
        adapter.notifyMsg();
    }

}
