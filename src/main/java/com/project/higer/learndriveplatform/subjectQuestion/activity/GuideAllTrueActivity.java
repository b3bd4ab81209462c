/*
 * Shows a summary of mock exam results for one subject: attempt count, passes, pass rate, best
 * score, fastest passing time and a chart. Records from the launching intent's scores extra come
 * first, followed by QuestionBankDB's stored chart records for the vehicle type and subject. These
 * are merged into mData once in onCreateView, and initView then derives every figure from that
 * list. The next button hands over to AllTrueActivity with the same subject.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.view.MyChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试指南 考试成绩  准备考试
 */
public class GuideAllTrueActivity extends BaseActivity {
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.pass_tv)
    TextView passTv;
    @BindView(R.id.percent_tv)
    TextView percentTv;
    @BindView(R.id.max_score_tv)
    TextView maxScoreTv;
    @BindView(R.id.fast_pass_time_tv)
    TextView fastPassTimeTv;
    @BindView(R.id.fast_pass_time_ss_tv)
    TextView fastPassTimeSsTv;
    @BindView(R.id.guide_all_true_chart)
    MyChart guideAllTrueChart;
    /**
     * Holds intent records first, then database records. Nothing removes overlaps between the two
     * sources, so records present in both are counted twice.
     */
    private List<AllTrueChartInfo> mData;
    private String subjectType;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        mData = new ArrayList<>();
        subjectType = getIntent().getStringExtra("subjectType");
        String carType = Sp.getString("car_type");
        ArrayList<AllTrueChartInfo> scores = getIntent().getParcelableArrayListExtra("scores");
        if (scores != null && scores.size() > 0)
            mData.addAll(scores);
        List<AllTrueChartInfo> chartInfo = QuestionBankDB.getInstance(context)
                .getChartRecord(carType, subjectType);
        if (chartInfo.size() > 0)
            mData.addAll(chartInfo);

        // The chart is left untouched when there are no records.
        if (mData.size() > 0)
            guideAllTrueChart.setDatas(mData);

        initView();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    private void initView() {
        int total = mData.size();
        totalTv.setText(String.valueOf(total));
        int pass = 0;
        // A score of 90 or more counts as a pass, so scores 95, 88 and 90 give 2 passes.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getMockScore() >= 90)
                pass++;
        }
        passTv.setText(String.valueOf(pass));
        int bestPassTime = Common.bestPassTime(mData);
        // A bestPassTime of zero leaves the fastest-time fields unchanged.
        if (bestPassTime != 0) {
            fastPassTimeTv.setText(Common.formatTime(bestPassTime)[0] + "'");
            fastPassTimeSsTv.setText(Common.formatTime(bestPassTime)[1] + "\"");
        }
        maxScoreTv.setText(Common.bestScore(mData) + "");

        // The rate re-reads the pass count from its text, divides it by the record count and
        // truncates, so 2 of 3 gives 66. With no records, 0/0 is NaN, and the int cast turns that
        // into 0.
        percentTv.setText(Integer.valueOf((int) ((Float.valueOf(passTv.getText().toString()) / mData.size()) * 100)).toString());
    }

    @Override
    protected int getTitleBarId() {
        return R.id.guide_all_true_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_guide_all_true;
    }

    @OnClick(R.id.guide_all_true_next_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //准备考试
            case R.id.guide_all_true_next_btn:
                Intent intent = new Intent();
                intent.setClass(context, AllTrueActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                // This screen is finished, so going back from the exam skips it.
                finish();
                break;
        }
    }
}
