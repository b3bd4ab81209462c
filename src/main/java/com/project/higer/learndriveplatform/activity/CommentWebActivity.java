/*
 * Lists the comments for one piece of content in an expandable list and lets the user post a
 * top-level comment or a reply to a comment or to a reply. The content id comes from the
 * InformationInfo extra, or from the ArticleAndAnswerInfo extra when the first is absent.
 * getComment loads up to 500 comments into mDatas and rebuilds the adapter with every group
 * expanded. A reply sheet built once in showReplyDialog collects the text, submitComment posts it,
 * and a successful post reloads the list. More replies under a comment are fetched on demand
 * through the adapter callback showMoreReplyClick.
 */
package com.project.higer.learndriveplatform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.CommentExpandAdapter;
import com.project.higer.learndriveplatform.bean.ArticleAndAnswerInfo;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.bean.VideoCommentInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.GsonConvert;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.comment.CommentExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentWebActivity extends BaseActivity implements CommentExpandAdapter.MyCallback {


    @BindView(R.id.video_comment_lv)
    CommentExpandableListView video_comment_lv;
    @BindView(R.id.video_comment_no_data_tv)
    TextView video_comment_no_data_tv;
    @BindView(R.id.web_progress)
    ProgressBar mProgressBar;
    //也可以不传InformationInfo，传ArticleAndAnswerInfo也行
    private InformationInfo info;
    /**
     * This is the fallback source of the content id when info is null, so one of the two extras
     * must be supplied.
     */
    private ArticleAndAnswerInfo articleAndAnswerInfo;

    /**
     * Holds the top-level comments, each carrying its replies in getChildrenLst. The positions
     * passed to showReplyDialog index into this list.
     */
    private ArrayList<VideoCommentInfo> mDatas = new ArrayList<>();
    private CommentExpandAdapter adapter;
    private EditText commentText;
    private TextView bt_comment;
    /**
     * The reply sheet and its input views are created on first use and then reused, so commentText
     * and bt_comment are null until showReplyDialog first runs.
     */
    private BottomSheetDialog dialog;

    @Override
    public int initContentView() {
        return R.layout.activity_comment_web;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        info = (InformationInfo) getIntent().getSerializableExtra("info");
        articleAndAnswerInfo = (ArticleAndAnswerInfo) getIntent().getSerializableExtra("articleAndAnswerInfo");
        getComment();
        // Tapping a comment opens the reply sheet for that comment. Returning true consumes the
        // click, so the group does not collapse.
        video_comment_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                showReplyDialog(groupPosition, -1);
                return true;
            }
        });

        // Tapping a reply targets that reply's author within its parent comment. Returning false
        // leaves the default child-click handling in place.
        video_comment_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                showReplyDialog(groupPosition, childPosition);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Uses the map inherited from the base activity, so it is cleared first to drop keys that
     * showMoreReplyClick left behind. It requests page 1 with a size of 500 and prefers info's id
     * over articleAndAnswerInfo's.
     */
    private void getComment() {
        map.clear();
        map.put("size", "500");
        map.put("page", "1");
        map.put("contentId", info == null ? articleAndAnswerInfo.getId() : info.getId());
        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_LIST, map, new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                ArrayList<VideoCommentInfo> body = response.body().getData();
                // A non-empty result replaces mDatas and rebuilds the list. A null or empty result
                // shows the empty-state text and leaves mDatas as it was.
                if (body != null && body.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(body);
                    video_comment_lv.setVisibility(View.VISIBLE);
                    video_comment_no_data_tv.setVisibility(View.GONE);
                    initExpandableListView();
                } else {
                    video_comment_lv.setVisibility(View.GONE);
                    video_comment_no_data_tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a new adapter over mDatas on every load and expands each group so replies show
     * without a tap. The default group arrow is removed.
     */
    private void initExpandableListView() {
        video_comment_lv.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(context, mDatas, this, null);
        video_comment_lv.setAdapter(adapter);
        for (int i = 0; i < mDatas.size(); i++) {
            video_comment_lv.expandGroup(i);
        }
    }

    /**
     * The submit bar opens the sheet with both positions set to -1, which means a new top-level
     * comment.
     */
    @OnClick({R.id.video_comment_submit_tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_comment_submit_tv) {
            showReplyDialog(-1, -1);
        }
    }

    /**
     * A parentPos of -1 means a top-level comment, and childPos -1 with a real parentPos replies
     * to that comment. When both are set, the reply goes to a child reply. For example, (2, 0)
     * targets the first reply of the third comment, and that reply's author becomes toUserId.
     */
    private void showReplyDialog(final int parentPos, final int childPos) {
        if (dialog == null) {
            dialog = new BottomSheetDialog(CommentWebActivity.this, R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(CommentWebActivity.this).inflate(R.layout.comment_dialog_layout, null);
            commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
            bt_comment = (TextView) commentView.findViewById(R.id.dialog_comment_bt);
            dialog.setContentView(commentView);
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
            // Measures with unspecified size so the peek height equals the view's natural height,
            // and the whole input shows when the sheet opens.
            commentView.measure(0, 0);
            mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());
        }
        // The hint is set only when replying; no hint is set here for a top-level comment.
        if (parentPos != -1) {
            commentText.setHint("回复 " + mDatas.get(parentPos).getCommentUserName() + " 的评论:");
        }
        // A child position overrides the parent hint with the reply author's name.
        if (childPos != -1) {
            commentText.setHint("回复 " +
                    mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserName() + " 的评论:");
        }

        // The listener is replaced on every call so that it captures the current positions.
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentText.getText().toString().trim();
                // Trimmed text must be non-empty; otherwise a toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(comment)) {

                    String parentId = null;
                    String toUserId = null;
                    String toUserName = null;
                    // commentLevel is 1 for a top-level comment and 2 for any reply. parentId is
                    // always the top-level comment's id, even when answering a child reply, while
                    // toUserId and toUserName name the person being answered.
                    int commentLevel = 2;

                    if (parentPos == -1) {
                        commentLevel = 1;
                    }

                    if (parentPos != -1) {
                        parentId = mDatas.get(parentPos).getId();
                        toUserId = mDatas.get(parentPos).getCommentUserId();
                        toUserName = mDatas.get(parentPos).getCommentUserName();
                    }

                    if (childPos != -1) {
                        toUserId = mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserId();
                        toUserName = mDatas.get(parentPos).getChildrenLst().get(childPos).getCommentUserName();
                    }


                    // For a top-level comment, parentId, toUserId and toUserName stay null in this
                    // body.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("commentLevel", commentLevel);
                    map.put("commentText", comment);
                    map.put("contentId", info != null ? info.getId() : articleAndAnswerInfo.getId());
                    map.put("contentType", "1");
                    map.put("parentId", parentId);
                    map.put("toUserId", toUserId);
                    map.put("toUserName", toUserName);
                    submitComment(map);
                } else {
                    ToastManager.showToastShort(context, "回复内容不能为空");

                }
            }
        });

        dialog.show();
    }


    /**
     * Posts the map as a JSON body. On success it shows the server message, clears the input,
     * closes the sheet and reloads the whole list so the new comment appears.
     */
    private void submitComment(HashMap<String, Object> map) {

        HttpRequestHelper.postJsonRequest(context, Constant.POST_COMMENT, null, GsonConvert.toJson(map), new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastManager.showToastShort(context, response.body().getMsg());
                commentText.setText("");
                dialog.dismiss();
                getComment();
            }
        });

    }


    /**
     * The adapter calls this to load the remaining replies of the comment at groupPosition. It
     * clears the shared map before reuse and hands the result to the adapter to replace that
     * group's replies.
     */
    @Override
    public void showMoreReplyClick(VideoCommentInfo info, final int groupPosition) {
        map.clear();
        map.put("parentId", info.getId());
        HttpRequestHelper.getRequest(context, Constant.GET_VIDEO_COMMENT_CHILD_LIST, map, new JsonCallback<BaseResponse<ArrayList<VideoCommentInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoCommentInfo>>> response) {
                ArrayList<VideoCommentInfo> body = response.body().getData();
                adapter.replaceTheReplyDatas(body, groupPosition);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.web_title;
    }


}
