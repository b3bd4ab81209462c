/*
 * Shows a ranking list and leads on to GuideAllTrueActivity with the user's score history.
 * onCreateView reads subjectType from the launching intent and fills the list through RankAdapter.
 * Tapping the score text calls goGuideAllTrueActivity. With a logged-in user it fetches this
 * subject's scores for the stored car type and starts the guide screen only once that request
 * succeeds, passing the list along. With no user it starts the guide screen at once without
 * scores. subjectType is read once and reused by every click.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.RankAdapter;
import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankActivity extends BaseActivity {


    @BindView(R.id.rank_lv)
    ListView rank_lv;

    private String subjectType;

    @Override
    public int initContentView() {
        return R.layout.activity_rank;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // May be null if the caller sent no such extra; it is then passed on unchanged to the
        // request and the next screen.
        subjectType = getIntent().getStringExtra("subjectType");
        // Five empty strings make the adapter show five rows; what each row displays is decided by
        // RankAdapter and adapter_rank.
        ArrayList<String> datas = new ArrayList<>();
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        RankAdapter rankAdapter = new RankAdapter(context, datas, R.layout.adapter_rank);
        rank_lv.setAdapter(rankAdapter);

    }

    @OnClick({R.id.headerBackBtn, R.id.rank_score_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headerBackBtn:
                finish();
                break;
            case R.id.rank_score_tv:
                goGuideAllTrueActivity(new Intent(), subjectType);
                break;
            default:
                break;
        }
    }

    /**
     * The intent is final so the callback can fill it later. In the logged-in path the activity is
     * started only from onSuccess, so the user sees no navigation until the server answers.
     */
    protected void goGuideAllTrueActivity(final Intent intent, final String subjectType) {
        if(getUserData()!=null) {
            Map<String, String> param = new HashMap<>();
            param.put("subjectType", subjectType);
            param.put("carType", Sp.getString("car_type"));
            HttpRequestHelper.getRequest(context, Constant.GET_SCROE, param, new JsonCallback<BaseResponse<List<AllTrueChartInfo>>>() {
                @Override
                public void onSuccess(Response<BaseResponse<List<AllTrueChartInfo>>> response) {
                    // Casts the returned List to ArrayList because putParcelableArrayListExtra
                    // takes an ArrayList of Parcelable items.
                    ArrayList<AllTrueChartInfo> mockChartListInfos = (ArrayList<AllTrueChartInfo>) response.body().getData();
                    intent.putParcelableArrayListExtra("scores", mockChartListInfos);
                    intent.setClass(context, GuideAllTrueActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    startActivity(intent);
                }
            });
        }else{
            // Without a user, GuideAllTrueActivity receives no "scores" extra, only the subject
            // type.
            intent.setClass(context, GuideAllTrueActivity.class);
            intent.putExtra("subjectType", subjectType);
            startActivity(intent);
        }
    }


}
