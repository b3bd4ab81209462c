/*
 * Lists the exam analysis videos of one subject and opens the track replay of a tapped one.
 * onCreateView reads the subject from the intent, wires the RecyclerView to mAnalysisVideos
 * through AnalysisAdapter, then sends one GET request; its success callback refills that same list
 * in place and notifies the adapter, so the adapter and the activity share one list object. A tap
 * looks up the item by position in that list and forwards its id, trace address and area code to
 * PlayBackOlActivity.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.higer.openlayer.PlayBackOlActivity;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.AnalysisAdapter;
import com.project.higer.learndriveplatform.bean.AnalysisInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All exam analysis videos of the subject in the "subjectType" extra; a tap opens the track replay
 * with the extras the subject tab passes.
 */
public class AnalysisActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * The adapter is built over this exact list, so the list is only cleared and refilled, never
     * replaced.
     */
    private final ArrayList<AnalysisInfo> mAnalysisVideos = new ArrayList<>();
    private AnalysisAdapter analysisAdapter;
    private View notDataBg;
    private String subjectType;

    @Override
    public int initContentView() {
        return R.layout.activity_analysis;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.analysis_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Read before getVideoAnalysis runs, since the request and later item taps both send this
        // value; a missing extra leaves it null.
        subjectType = getIntent().getStringExtra(SUBJECT_TYPE);
        notDataBg = findViewById(R.id.analysis_notDataBg);
        RecyclerView analysisRv = findViewById(R.id.analysis_rv);
        analysisRv.setLayoutManager(new LinearLayoutManager(context));
        analysisAdapter = new AnalysisAdapter(context, mAnalysisVideos, R.layout.item_practice_video, 0);
        analysisAdapter.setOnItemClickListener(this);
        analysisRv.setAdapter(analysisAdapter);
        // Runs once per creation; nothing in this class reloads the list afterwards.
        getVideoAnalysis();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    private void getVideoAnalysis() {
        HashMap<String, String> map = new HashMap<>();
        // Only the first page of at most 100 entries is requested, so videos past the hundredth
        // are not shown.
        map.put("size", "100");
        map.put("page", "1");
        map.put("subjectType", subjectType);
        HttpRequestHelper.getRequest(context, Constant.GET_ANALYSIS_VIDEO_LIST, map, new JsonCallback<BaseResponse<ArrayList<AnalysisInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnalysisInfo>>> response) {
                // Clearing before addAll replaces rather than appends; the empty view shows
                // exactly when the server returned no items.
                mAnalysisVideos.clear();
                mAnalysisVideos.addAll(response.body().getData());
                notDataBg.setVisibility(mAnalysisVideos.isEmpty() ? View.VISIBLE : View.GONE);
                analysisAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
        // position indexes mAnalysisVideos directly, which holds because the adapter renders this
        // same list.
        AnalysisInfo info = mAnalysisVideos.get(position);
        Intent intent = new Intent(context, PlayBackOlActivity.class);
        intent.putExtra(SUBJECT_TYPE, subjectType);
        // Unlike the playback list, which sends isAnalyze false and no url, this passes the item's
        // trace address and area code with isAnalyze true.
        intent.putExtra("scoreId", info.getId());
        intent.putExtra("isAnalyze", true);
        intent.putExtra("url", info.getPlayTraceAddress());
        intent.putExtra("areaCode", info.getAreaCode());
        startActivity(intent);
    }
}
