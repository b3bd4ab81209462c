/*
 * onCreateView reads subjectType and attaches the adapter to the exams list. onResume reloads that
 * list on each visit. The start button first fetches the simulator account, then opens
 * MockExamDetailActivity with it. The exams list is shared by the adapter and the load callback
 * and is changed only in place. The inherited request map is also used by both requests, so each
 * one clears it first.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.PlayBackListActivity;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.MockExamAdapter;
import com.project.higer.learndriveplatform.bean.AccountInfo;
import com.project.higer.learndriveplatform.bean.PlayBackInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试 on the simulator (subject 2/3, extra subjectType): the latest mock exams; start takes the
 * student's simulator account (GET_ACCOUNT_MSG) to the exam QR code, the title's right text opens
 * all playbacks.
 */
public class MockExamActivity extends BaseActivity {
    private String subjectType;
    /**
     * Final and refilled in place, so the adapter built in onCreateView always sees the current
     * contents.
     */
    private final List<PlayBackInfo> exams = new ArrayList<>();
    private MockExamAdapter adapter;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mock_exam;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // SUBJECT_TYPE serves as both the intent extra key and the request parameter name, and
        // this value is passed on unchanged.
        subjectType = getIntent().getStringExtra(SUBJECT_TYPE);
        adapter = new MockExamAdapter(exams, context);
        ((ListView) findViewById(R.id.mock_exam_lv)).setAdapter(adapter);
        // The button only starts the account request; navigation happens in that request's
        // callback.
        findViewById(R.id.mock_exam_start_btn).setOnClickListener(v -> startExam());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so an exam just ended shows up.
        map.clear();
        map.put(SUBJECT_TYPE, subjectType);
        // Only a page of size 3 is requested, as strings like every map value here.
        map.put("size", "3");
        HttpRequestHelper.getRequest(context, Constant.GET_MOCK_EXAM_DATAS, map, new JsonCallback<BaseResponse<List<PlayBackInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<PlayBackInfo>>> response) {
                // Clearing first makes each reload replace the earlier items rather than append to
                // them.
                exams.clear();
                exams.addAll(response.body().getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void startExam() {
        map.clear();
        map.put(SUBJECT_TYPE, subjectType);
        HttpRequestHelper.getRequest(context, Constant.GET_ACCOUNT_MSG, map, new JsonCallback<BaseResponse<AccountInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AccountInfo>> response) {
                Intent intent = new Intent(context, MockExamDetailActivity.class);
                // The account object travels under "info" together with the subject, which the
                // detail screen needs to show the exam code.
                intent.putExtra("info", response.body().getData());
                intent.putExtra(SUBJECT_TYPE, subjectType);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // The playback list gets the same subject, so it shows the records of this subject.
        Intent intent = new Intent(context, PlayBackListActivity.class);
        intent.putExtra(SUBJECT_TYPE, subjectType);
        startActivity(intent);
    }
}
