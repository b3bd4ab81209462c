/*
 * Prepares a mock exam for the subject named in the intent. It shows the exam's rules for the
 * stored vehicle type and the user's latest score and time, then starts AllTrueActivity. Without
 * user data, the latest result is read from QuestionBankDB. With user data, the screen shows the
 * avatar, the name, and a result fetched from the server. Exam details are always fetched by
 * getDataInitView. Both server callbacks write to bound views, so each checks that those views are
 * still set first.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;

import java.util.HashMap;
import java.util.List;

public class MockExamActivity extends BaseActivity {
    /**
     * Built anew on each button click, so the field holds only the most recent one.
     */
    Intent intent;
    @BindView(R.id.guide_all_true_car_type_tv)
    TextView guide_all_true_car_type_tv;
    @BindView(R.id.guide_all_true_time_tv)
    TextView guide_all_true_time_tv;
    @BindView(R.id.guide_all_true_pass_time_tv)
    TextView guide_all_true_pass_time_tv;
    @BindView(R.id.guide_all_true_rule_tv)
    TextView guide_all_true_rule_tv;
    @BindView(R.id.self_iv)
    ImageView self_iv;
    @BindView(R.id.nc_name_tv)
    TextView nc_name_tv;
    @BindView(R.id.date_time_tv)
    TextView date_time_tv;
    private String subjectType;


    private final int TIME = 45 * 60 *1000;

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        subjectType = getIntent().getStringExtra("subjectType");

        UserInfo userInfo = getUserData();
        // Without user data, the name row is hidden and the latest result comes from the local
        // database.
        if(userInfo==null){
            nc_name_tv.setVisibility(View.GONE);

            String date_votes = QuestionBankDB.getInstance(context).queryDateAndScore(subjectType);
            // A null or empty result hides the result line.
            if(TextUtils.isEmpty(date_votes)){
                date_time_tv.setVisibility(View.GONE);
            }else{

                // The second part is the time used. For example "92/300000" shows score 92 and
                // 05:00. A string without "/" throws an ArrayIndexOutOfBoundsException.
                date_time_tv.setText(String.format("最新考试成绩\t\t分数\t%s\t\t用时\t%s",date_votes.split("/")[0],Common.formatMinSec(Integer.parseInt(date_votes.split("/")[1]))));
            }
        }else{
            // With user data, the result comes from the server instead, while the avatar and name
            // are filled at once.
            getScoreAndDate();
            GlideManager.displayCircleImage(userInfo.getImgPath(), self_iv);
            nc_name_tv.setText(userInfo.getName());
        }


        getDataInitView();
        // subjectType must be numeric. 1 gives the subject one title and any other number gives
        // the subject four title, while a null or non-numeric value throws NumberFormatException.
        if (Integer.parseInt(subjectType) == 1) {
            setTitle("科目一模拟考试");
        } else {
            setTitle("科目四模拟考试");
        }

    }

    /**
     * Requests score records for the subject and vehicle type, and shows the first record of the
     * returned list as the latest, with its cost time formatted as minutes and seconds.
     */
    private void getScoreAndDate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        map.put("carType", Sp.getString("car_type"));
        HttpRequestHelper.getRequest(context, Constant.GET_SCROE, map, new JsonCallback<BaseResponse<List<AllTrueChartInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<AllTrueChartInfo>>> response) {
                List<AllTrueChartInfo> data = response.body().getData();
                // The response can arrive after the bound view has been cleared. A null view ends
                // the callback without changes.
                if (date_time_tv == null) return;
                if(data != null && data.size()>0){
                    date_time_tv.setText(String.format("最新考试成绩\t\t分数\t%s\t\t用时\t%s",data.get(0).getMockScore(),Common.formatMinSec(data.get(0).getCostTime())));
                }else{
                    // An empty or missing list hides the result line.
                    date_time_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Fetches the exam time, passing score and scoring rules. This request names its parameters
     * subject and cartype, unlike getScoreAndDate.
     */
    private void getDataInitView() {
        HashMap<String, String> params = new HashMap<>();
        params.put("subject", subjectType);
        params.put("cartype", Sp.getString("car_type"));
        HttpRequestHelper.getRequest(context, Constant.GET_ALL_TRUE_DATA, params, new JsonCallback<BaseResponse<AllTrueChartInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AllTrueChartInfo>> response) {
                AllTrueChartInfo data = response.body().getData();
                if (guide_all_true_car_type_tv == null
                        || guide_all_true_time_tv == null
                        || guide_all_true_pass_time_tv == null
                        || guide_all_true_rule_tv == null) return;
                String carType = Sp.getString("car_type");
                String carTypeText = "";
                // Maps the stored vehicle-type code to a category word. An unlisted code leaves
                // the word empty, so the label starts with a bare "-".
                switch (carType) {
                    case "C1/C2/C3":
                        carTypeText = "小车";
                        break;
                    case "A1/A3/B1":
                        carTypeText = "客车";
                        break;
                    case "A2/B2":
                        carTypeText = "货车";
                        break;
                    case "D/E/F":
                        carTypeText = "摩托车";
                        break;
                    default:
                        break;
                }
                guide_all_true_car_type_tv.setText(carTypeText + "-" + Sp.getString("car_type"));
                guide_all_true_time_tv.setText(data.getExamTime() + " 分钟");
                guide_all_true_pass_time_tv.setText(data.getPassingScore() + " 分");
                guide_all_true_rule_tv.setText(data.getScoringRules());
            }
        });

    }

    @Override
    protected int getTitleBarId() {
        return R.id.mock_exam2_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mock_exam2;
    }

    /**
     * Both buttons open AllTrueActivity with the subject. Only the continue button first shows the
     * loading dialog and adds flag=true. In both cases this screen is finished after the start.
     */
    @OnClick({R.id.mock_exam_no_done_bt, R.id.mock_exam_bt})
    public void onViewClicked(View view) {
        intent = new Intent();
        intent.setClass(context, AllTrueActivity.class);
        switch (view.getId()) {
            //继续考试
            case R.id.mock_exam_no_done_bt:
                showLoadingDialog();
                intent.putExtra("subjectType", subjectType);
                intent.putExtra("flag", true);

                break;
            //准备考试
            case R.id.mock_exam_bt:
                intent.putExtra("subjectType", subjectType);
                break;
        }
        startActivity(intent);
        finish();
    }
}
