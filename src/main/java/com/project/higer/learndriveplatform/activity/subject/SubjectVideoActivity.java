/*
 * A plainer video screen built on the project's GSYVideoView. It sets the video URL with a
 * directory from Constant.DOWN_VIDEO_PATH, loads a cover, rounds the corners on Lollipop and
 * later, starts playing and posts the item id to the view-count endpoint. Playback pauses and
 * resumes with the activity and is released in onDestroy. Tapping subject_video_ll closes the
 * screen.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.GSYVideoView;
import com.project.higer.learndriveplatform.view.TextureVideoViewOutlineProvider;

import java.io.File;
import java.util.HashMap;

public class SubjectVideoActivity extends Activity {

    @BindView(R.id.subject_video)
    GSYVideoView videoView;
    private InformationInfo info;
    /**
     * Used only as the player's play tag.
     */
    private String TAG = "SubjectVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_video);
        ButterKnife.bind(this);
        info = (InformationInfo) getIntent().getSerializableExtra("info");
        initVideoView();
    }

    private void initVideoView(){
        videoView.setUp(info.getVideoUrl(), true, new File(Constant.DOWN_VIDEO_PATH), "");
        // The cover is requested from the video URL itself, with R.mipmap.xxx2 as the placeholder
        // resource.
        videoView.loadCoverImage(info.getVideoUrl(), R.mipmap.xxx2);
        videoView.setPlayTag(TAG);
        // setOutlineProvider and setClipToOutline exist only from API 21, so older devices skip
        // the 13-unit rounded clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoView.setOutlineProvider(new TextureVideoViewOutlineProvider(13.0f));
            videoView.setClipToOutline(true);
        }

        videoView.startPlayLogic();  //自动播放

        //修改浏览量
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("id", info.getId());
        // The reply is ignored; only the count update on the server matters.
        HttpRequestHelper.postRequest(this, Constant.UPDATE_VIDEO_COUNT, params, false, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }
        });
    }

    @OnClick(R.id.subject_video_ll)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

}
