/*
 * Uploads a chosen local video and then registers it as a short video. onCreateView reads the path
 * and shows a cover. The submit click checks the description and sends the file. Only inside the
 * upload's success callback does it call saveVideo with the returned URL, which posts the second
 * request and closes the screen when that succeeds. Nothing is sent when the description is blank.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.io.File;

/**
 * Publishes a local video (extra videoUrl: its path) with a description: the file goes up with
 * UP_VIDEO, whose answer is its URL, then SAVE_VIDEO adds it to the user's short videos.
 */
public class UpVideoActivity extends BaseActivity {
    @BindView(R.id.up_video_cover_iv)
    ImageView upVideoCoverIv;
    @BindView(R.id.up_video_describe_et)
    EditText upVideoDescribeEt;

    /**
     * Local file path from the extra, read once in onCreateView and used later by the upload; the
     * click handler relies on it being set first.
     */
    private String videoUrl;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("videoUrl");
        GlideManager.displayImage(Common.getVideoFilePath(videoUrl), upVideoCoverIv);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_up_video;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @OnClick(R.id.up_video_submit_tv)
    public void onViewClicked() {
        // Trimmed so that a description made only of spaces counts as empty and is refused.
        String describe = upVideoDescribeEt.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            ToastManager.showToastShort(context, "请输入视频描述");
            return;
        }
        // The file goes in the multipart field named file; the description is held back until the
        // server returns the stored video's URL.
        HttpRequestHelper.postSubmitOneImageRequest(context, Constant.UP_VIDEO, "file", new File(videoUrl), new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                saveVideo(response.body().getData(), describe);
            }
        });
    }

    private void saveVideo(String url, String describe) {
        // The map is inherited and shared by requests, so it is emptied first to keep keys from an
        // earlier request out of this body.
        map.clear();
        map.put("videoUrl", url);
        map.put("contentDescribe", describe);
        HttpRequestHelper.postRequest(context, Constant.SAVE_VIDEO, map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastManager.showToastShort(context, response.body().getMsg());
                // The screen closes only in the success callback, after the server's message has
                // been shown.
                finish();
            }
        });
    }
}
