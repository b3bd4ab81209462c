/*
 * Lists the mock exam playbacks of one subject and switches between two server lists with a radio
 * group. showMine picks the tab: onCheckedChanged updates it and reloads, and getDatas snapshots
 * the flag so the callback can tell which tab an answer belongs to. Each kept answer refills datas
 * and sets a new adapter, PlayBackAdapter for the own list and PlayBackTaAdapter for the others.
 * The adapter callback and a row tap both end in onMItemClickListener, which opens the replay by
 * score id.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.higer.openlayer.PlayBackOlActivity;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.PlayBackAdapter;
import com.project.higer.learndriveplatform.adapter.PlayBackTaAdapter;
import com.project.higer.learndriveplatform.bean.PlayBackInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Mock exam playbacks of a subject (extra subjectType): the student's own (GET_MY_PLAY_BACK_DATA)
 * or other students' public ones (GET_TA_PLAY_BACK_DATA); a record opens its replay.
 */
public class PlayBackListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        PlayBackAdapter.Callback, AdapterView.OnItemClickListener {
    private String subjectType;
    private ListView listView;
    /**
     * Starts true, so the first load, before any radio change, fetches the student's own list.
     */
    private boolean showMine = true;
    private final List<PlayBackInfo> datas = new ArrayList<>();

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_play_back_list;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        subjectType = getIntent().getStringExtra(SUBJECT_TYPE);
        listView = findViewById(R.id.play_back_list_lv);
        // ListView shows this view while it has no adapter or an empty one, so it is also visible
        // before the first answer arrives.
        listView.setEmptyView(findViewById(R.id.play_back_empty_tv));
        listView.setOnItemClickListener(this);
        ((RadioGroup) findViewById(R.id.play_back_rg)).setOnCheckedChangeListener(this);
        getDatas();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showMine = checkedId == R.id.play_back_my_rb;
        getDatas();
    }

    private void getDatas() {
        // Captured when the request is sent and compared with the current showMine in the
        // callback.
        final boolean mine = showMine;
        // map is an inherited field reused by every request, so it is cleared before it is filled.
        map.clear();
        map.put(SUBJECT_TYPE, subjectType);
        HttpRequestHelper.getRequest(context, mine ? Constant.GET_MY_PLAY_BACK_DATA : Constant.GET_TA_PLAY_BACK_DATA, map,
                new JsonCallback<BaseResponse<List<PlayBackInfo>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<PlayBackInfo>>> response) {
                        // An answer for the tab left meanwhile is dropped.
                        if (mine != showMine) return;
                        datas.clear();
                        datas.addAll(response.body().getData());
                        // A fresh adapter each time over the same datas list; the class depends on
                        // the tab the answer was requested for.
                        listView.setAdapter(mine ? new PlayBackAdapter(context, datas, R.layout.adapter_play_back, PlayBackListActivity.this)
                                : new PlayBackTaAdapter(datas, context));
                    }
                });
    }

    @Override
    public void onMItemClickListener(PlayBackInfo playBackInfo) {
        Intent intent = new Intent(context, PlayBackOlActivity.class);
        intent.putExtra("scoreId", playBackInfo.getId());
        // isAnalyze false and no url or areaCode, so the replay has only the score id and subject
        // to work from, unlike the analysis screen.
        intent.putExtra("isAnalyze", false);
        intent.putExtra(SUBJECT_TYPE, subjectType);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps and PlayBackAdapter's callback share one path, so both tabs open replays the
        // same way.
        onMItemClickListener(datas.get(position));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }
}
