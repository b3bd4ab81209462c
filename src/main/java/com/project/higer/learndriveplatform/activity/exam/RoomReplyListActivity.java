/*
 * Shows the reviews for one driving school and lets a logged-in user post a new review from a
 * bottom-sheet dialog. On creation it reads the school id from the intent and fetches the reviews.
 * Tapping submit checks login, asks the server whether this user may comment, and opens the dialog
 * only on code 1. A successful post dismisses the dialog and fetches the list again. Every request
 * is built in the map inherited from BaseActivity, so each step sets the keys it sends.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.activity.login.LoginActivity;
import com.project.higer.learndriveplatform.adapter.RoomReplyAdapter;
import com.project.higer.learndriveplatform.bean.RoomReplyInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class RoomReplyListActivity extends BaseActivity {
    private String schoolId;
    @BindView(R.id.video_comment_lv)
    ListView video_comment_lv;
    @BindView(R.id.video_comment_no_data_tv)
    TextView video_comment_no_data_tv;
    /**
     * Replaced by a new instance on every successful fetch.
     */
    private RoomReplyAdapter adapter;
    /**
     * Holds the most recently shown sheet so that submitComment's callback can dismiss it.
     */
    private BottomSheetDialog dialog;
    private ArrayList<RoomReplyInfo> mDatas = new ArrayList<>();

    @Override
    protected int getTitleBarId() {
        return R.id.room_reply_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // If the extra is absent, schoolId stays null and null is sent as the schoolId value in
        // each request.
        schoolId = (String) getIntent().getSerializableExtra("schoolId");
        getComment();
    }

    private void getComment() {
        // Clearing first keeps keys from an earlier request, such as reviewContent, out of this
        // query.
        map.clear();
        map.put("schoolId", schoolId);
        // Requests one page of up to 500 reviews. No later page is fetched, so reviews beyond 500
        // are not listed.
        map.put("size", "500");
        map.put("page", "1");
        HttpRequestHelper.getRequest(context, Constant.GET_ROOM_REPLY_DATAS, map, new JsonCallback<BaseResponse<ArrayList<RoomReplyInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RoomReplyInfo>>> response) {
                ArrayList<RoomReplyInfo> data = response.body().getData();
                // A null or empty result leaves mDatas as it was and only swaps visibility. The
                // list is hidden and the no-data text shown.
                if (data != null && data.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(data);
                    video_comment_lv.setVisibility(View.VISIBLE);
                    video_comment_no_data_tv.setVisibility(View.GONE);
                    // The adapter wraps mDatas itself, which was just refilled in place.
                    adapter = new RoomReplyAdapter(context, mDatas, R.layout.adapter_room_reply);
                    video_comment_lv.setAdapter(adapter);
                } else {
                    video_comment_lv.setVisibility(View.GONE);
                    video_comment_no_data_tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_room_reply;
    }

    @OnClick(R.id.submit_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            // checkLogin comes from BaseActivity. If it fails, the user goes to the login screen
            // and nothing is sent.
            if (checkLogin()) {
                // The map is not cleared here, so schoolId is sent together with any keys left
                // from the previous request, for example size and page from getComment.
                map.put("schoolId", schoolId);
                HttpRequestHelper.postRequest(context, Constant.IS_COMMENT_SCHOOL, map, new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        // Only code 1 opens the dialog. Any other code returns silently as far as
                        // this callback goes.
                        if (response.body().getCode() == 1) {
                            showReplyDialog();
                        }
                    }
                });
            } else {
                startActivity(LoginActivity.class);
            }
        }
    }

    private void showReplyDialog() {
        // A new dialog and a fresh layout are made on each call, so the text box starts empty
        // every time.
        dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final TextView bt_comment = (TextView) commentView.findViewById(R.id.dialog_comment_bt);
        // The cancel button dismisses only the dialog.
        commentView.findViewById(R.id.dialog_comment_cancel_bt).setOnClickListener((v)->dialog.dismiss());
        TextView count_tv = (TextView) commentView.findViewById(R.id.count_tv);
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 50. Typing "abc" gives "3/50".
                count_tv.setText(String.format("%s/50", s.length()));
                // An empty box disables the send button and greys it. Whitespace-only text still
                // enables it and is caught by the trim check below.
                if (s.length() == 0){
                    bt_comment.setTextColor(ContextCompat.getColor(context, R.color.gray_ce));
                    bt_comment.setEnabled(false);
                }else {
                    bt_comment.setTextColor(ContextCompat.getColor(context, R.color.c_dsy));
                    bt_comment.setEnabled(true);
                }
            }
        });
        dialog.setContentView(commentView);
        // The sheet's container is the view's parent, which exists only after setContentView. That
        // is why this line must follow it.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        // A measure spec of 0 is UNSPECIFIED in both directions, so the measured height is the
        // layout's natural height. Using it as the peek height makes the sheet open showing the
        // whole form.
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交评论
                String content = commentText.getText().toString().trim();
                // Trimmed input means text such as "   " counts as empty and shows a toast instead
                // of posting.
                if (!TextUtils.isEmpty(content)) {
                    // The map is cleared before the post so that only schoolId and reviewContent
                    // are sent.
                    map.clear();
                    map.put("schoolId", schoolId);
                    map.put("reviewContent", content);
                    submitComment(map);
                } else {
                    ToastManager.showToastShort(context, "回复内容不能为空");
                }
            }
        });
        dialog.show();

    }

    private void submitComment(HashMap<String, String> map) {
        HttpRequestHelper.postRequest(context, Constant.POST_SAVE_REPLY, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastManager.showToastShort(context, response.body().getMsg());
                // This runs only in the success callback. If the request fails, the dialog stays
                // open with the typed text, and the list is not refreshed.
                dialog.dismiss();
                getComment();
            }
        });
    }
}
