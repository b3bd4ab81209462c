/*
 * Shows the result of a finished mock exam and records it. onCreateView reads the score, time,
 * wrong-answer count, subject and a session uuid from the intent, then shows the score, formatted
 * time and pass state. It then runs three steps in order. getBestScore fills the best-score label
 * from the server when a user is logged in, or from the local QuestionBankDB otherwise.
 * initAdapter lists the session's wrong-answer categories from the database, and tapping one opens
 * AllTrueFalseQuestionActivity. submitScore uploads the score when logged in, and saves it locally
 * when no one is logged in or the upload fails. Buttons let the user go back, retake the exam or
 * open the ranking.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;
import com.project.higer.learndriveplatform.bean.MockResultInfo;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.ExamTypeAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ScoreActivity extends BaseActivity {


    @BindView(R.id.activity_score_one_lv)
    ListView activityScoreOneLv;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.score_num_tv)
    TextView scoreNumTv;
    @BindView(R.id.score_time_tv)
    TextView scoreTimeTv;
    @BindView(R.id.score_state_tv)
    TextView scoreStateTv;
    @BindView(R.id.score_best_tv)
    TextView score_best_tv;

    /**
     * The default of 100 is replaced in onCreateView by the intent's score, which falls back to 0
     * when the extra is absent.
     */
    private int score = 100;
    private int falseNumber;//错题数
    private String subjectType;
    private int costTime;
    private QuestionBankDB questionBankDB;
    /**
     * Identifies the exam session whose answers the database groups for the wrong-answer list; it
     * is also passed on to AllTrueFalseQuestionActivity.
     */
    private String uuid;

    @Override
    public int initContentView() {
        return R.layout.activity_score;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        questionBankDB = QuestionBankDB.getInstance(context);
        subjectType = getIntent().getStringExtra("subjectType");
        score = getIntent().getIntExtra("score", 0);
        costTime = getIntent().getIntExtra("costTime", 0);
        falseNumber = getIntent().getIntExtra("falseNumber", 0);
        uuid = getIntent().getStringExtra("uuid");
        scoreNumTv.setText(String.valueOf(score));
        String time2 = Common.formatMinSec(costTime);
        scoreTimeTv.setText(time2);
        // The pass threshold is 90: a score of 90 shows the pass label, and 89 shows the fail
        // label.
        String scoreState = score >= 90 ? "合格" : "不合格";
        scoreStateTv.setText(scoreState);
        // getBestScore and submitScore may start asynchronous requests, so the best-score label
        // and the upload toast can appear after the list is already shown.
        getBestScore();
        initAdapter();
        submitScore();
    }

    /**
     * Best is the largest getMockScore in the list, starting from 0. For example, scores 85, 92
     * and 78 give 92, and an empty list shows 0.
     */
    private void getBestScore() {
        if(getUserData()!=null){
            Map<String, String> param = new HashMap<>();
            param.put("subjectType", subjectType);
            param.put("carType", Sp.getString("car_type"));
            HttpRequestHelper.getRequest(context, Constant.GET_SCROE, param, new JsonCallback<BaseResponse<List<AllTrueChartInfo>>>() {
                @Override
                public void onSuccess(Response<BaseResponse<List<AllTrueChartInfo>>> response) {
                    // Any exception, such as a missing body or data list, is swallowed and leaves
                    // the best-score label as the layout set it.
                    try {
                        ArrayList<AllTrueChartInfo> mockChartListInfos = (ArrayList<AllTrueChartInfo>) response.body().getData();
                        int best=0;
                        for(AllTrueChartInfo mockChartListInfo:mockChartListInfos){
                            if(mockChartListInfo.getMockScore()>best){
                                best=mockChartListInfo.getMockScore();
                            }
                        }
                        score_best_tv.setText(best+"");
                    } catch (Exception e) {
                    }
                }
            });
        }else{
            // When logged out, this reads local chart records for the stored car type and this
            // subject and applies the same maximum rule.
            int best=0;
            try {
                String car_type = Sp.getString("car_type");
                QuestionBankDB questionBankDB = QuestionBankDB.getInstance(context);
                List<AllTrueChartInfo> mockChartListInfos = questionBankDB.getChartRecord(car_type, subjectType);
                for(AllTrueChartInfo mockChartListInfo:mockChartListInfos){
                    if(mockChartListInfo.getMockScore()>best){
                        best=mockChartListInfo.getMockScore();
                    }
                }
                score_best_tv.setText(best+"");
            } catch (Exception e) {
            }
        }
    }

    /**
     * The placeholder image is hidden first. With a full score of 100 it is shown and the list is
     * hidden. With no wrong answers it is shown with the pic_zwct image and the list is hidden.
     * Otherwise only the list shows. The adapter is set in every case.
     */
    private void initAdapter() {
        noDataIv.setVisibility(View.GONE);
        if (score == 100) {
            noDataIv.setVisibility(View.VISIBLE);
            activityScoreOneLv.setVisibility(View.GONE);
        }else if(falseNumber==0){
            noDataIv.setVisibility(View.VISIBLE);
            noDataIv.setImageResource(R.mipmap.pic_zwct);
            activityScoreOneLv.setVisibility(View.GONE);
        }
        // examTypes is final so the click lambda can index it by the tapped row's position.
        final List<MockResultInfo> examTypes = questionBankDB.getAllTrueQuestionClassify(uuid,subjectType);
        ExamTypeAdapter mQuestionAnswerAdapter = new ExamTypeAdapter(examTypes, this, "SCORE");
        activityScoreOneLv.setAdapter(mQuestionAnswerAdapter);
        activityScoreOneLv.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped category's stfl is passed, with the subject and uuid, to
            // AllTrueFalseQuestionActivity.
            String stfl = examTypes.get(position).getStfl();
            Intent intent = new Intent(context, AllTrueFalseQuestionActivity.class);
            intent.putExtra("stfl", stfl);
            intent.putExtra("subjectType", subjectType);
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        });
    }


    /**
     * When logged in, this posts a JSON body: success shows a toast, and an error stores the score
     * locally with the tag "2". When logged out, it stores the score locally with the tag "1".
     */
    private void submitScore() {
        if(getUserData()!=null) {
            Map<String, Object> params = new HashMap<>();
            // subjectType must hold a decimal integer here; parseInt throws NumberFormatException
            // on null or any other text.
            params.put("examSubjects", Integer.parseInt(subjectType));
            params.put("carType", Sp.getString("car_type"));
            // Falls back to "999999" when no AREA_CODE value is cached.
            params.put("areaId", ACacheHelper.getInstance().getString("AREA_CODE", "999999"));
            params.put("costTime", costTime);
            params.put("mockScore", score);
            // new JSONObject(params) serialises the map, so examSubjects, costTime and mockScore
            // go out as JSON numbers and carType and areaId as strings.
            HttpRequestHelper.postJsonRequest(context, Constant.SUBMIT_ALL_TRUE_SCORE, null, new JSONObject(params).toString(), new JsonCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastManager.showToastShort(context, "分数上传成功");
                }

                @Override
                public void onError(Response<BaseResponse<String>> response) {
                    // super.onError keeps the base callback's error handling before the score is
                    // saved locally.
                    super.onError(response);
                    questionBankDB.insertChartRecord(Sp.getString("car_type"), subjectType, String.valueOf(score), Common.getCurrentDate4(), costTime, "2");
                }
            });
        }else{
            questionBankDB.insertChartRecord(Sp.getString("car_type"), subjectType, String.valueOf(score), Common.getCurrentDate4(), costTime, "1");
        }
    }

    @OnClick({R.id.back, R.id.activity_score_again_bt, R.id.score_rank_tv})
    public void onViewClicked(View view) {
        // A fresh Intent is built on each click; only the retake and rank branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.activity_score_again_bt://重考
                intent.setClass(context, AllTrueActivity.class);
                intent.putExtra("subjectType", subjectType);
                startActivity(intent);
                // Finishing after the start removes this result screen, so pressing back from the
                // new exam does not return here.
                finish();
                break;
            case R.id.score_rank_tv:
                intent.setClass(context,RankActivity.class);
                intent.putExtra("subjectType", subjectType);
                // There is no finish here, so pressing back from the ranking returns to this
                // result screen.
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
