/*
 * Shows every project video of the subject passed in the intent and opens a tapped one in
 * VideoActivity. onCreateView sets the title from the subject, attaches a BasicsAdapter over
 * videos and sends one GET request. The callback refills videos in place and notifies the adapter,
 * which it fetches back from the grid. A tap reads the video at the same position and passes it
 * whole as the videoInfo extra, together with the subject.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.activity.video.VideoActivity;
import com.project.higer.learndriveplatform.adapter.BasicsAdapter;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All project videos of the subject in the "subjectType" extra ("2" or "3"); a tap plays one in
 * VideoActivity.
 */
public class BasicsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView basicsGv;
    private View notDataBg;
    private final List<VideoInfo> videos = new ArrayList<>();
    private String subjectType;

    @Override
    public int initContentView() {
        return R.layout.activity_basics;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.basics_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        subjectType = getIntent().getStringExtra(SUBJECT_TYPE);
        // Any value other than "3", null included, gets the subject 2 title.
        setTitle("3".equals(subjectType) ? "科目三项目视频" : "科目二项目视频");
        basicsGv = findViewById(R.id.basics_gv);
        notDataBg = findViewById(R.id.basics_notDataBg);
        // The adapter keeps the videos list itself, which is why the callback can refill the list
        // and then only notify.
        basicsGv.setAdapter(new BasicsAdapter(context, videos, R.layout.item_practice_video));
        basicsGv.setOnItemClickListener(this);
        getVideos();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    // 获取该科目的全部项目视频
    private void getVideos() {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetSubject", subjectType);
        params.put("targetArea", "999999");
        // The car type is read from the "car_type" preference each time the request is built, so a
        // change there applies the next time this screen loads.
        params.put("targetCartype", Sp.getString("car_type"));
        // One page of at most 100 videos; anything beyond that is not loaded.
        params.put("size", "100");
        params.put("page", "1");
        HttpRequestHelper.getRequest(context, Constant.GET_SUBJECT_VIDEO_DATAS, params, new JsonCallback<BaseResponse<List<VideoInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<VideoInfo>>> response) {
                videos.clear();
                videos.addAll(response.body().getData());
                notDataBg.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                ((BasicsAdapter) basicsGv.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, VideoActivity.class);
        // videos.get(position) matches the tapped cell because the grid's adapter shows this same
        // list.
        intent.putExtra("videoInfo", videos.get(position));
        intent.putExtra(SUBJECT_TYPE, subjectType);
        startActivity(intent);
    }
}
