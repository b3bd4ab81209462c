/*
 * Loads the user's learning-progress entries for the stored car type and shows them in a list, or
 * an empty-state layout when there are none. onCreateView starts the single request. Its callback
 * refills mDatas, then creates the adapter on the first load or notifies it on later loads.
 */
package com.project.higer.learndriveplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.RateOfLearnAdapter;
import com.project.higer.learndriveplatform.bean.RateOfLearnInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;

public class LearnProgressActivity extends BaseActivity {

    @BindView(R.id.learn_progress_notDataBg)
    LinearLayout learn_progress_notDataBg;

    @BindView(R.id.learn_progress_listview)
    ListView learn_progress_listview;

    private RateOfLearnAdapter adapter;

    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged sees the new items.
     */
    private ArrayList<RateOfLearnInfo.DataBean> mDatas = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_learn_progress;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initHttps();
    }

    /**
     * Back closes the screen without calling the base class's handler.
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    private void initHttps() {

        // The URL is built by hand from the base URL, the port constant, the footmark path and the
        // car type stored under "car_type" as the bkcx value. No parameter map is passed.
        String url = Constant.getBaseUrl() + Constant.PRODUCE_PORT + "train_platform/api/2.0/learn/footmark?bkcx=" + Sp.getString("car_type");
        HttpRequestHelper.getRequest(this, url, null, new JsonCallback<BaseResponse<ArrayList<RateOfLearnInfo.DataBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RateOfLearnInfo.DataBean>>> response) {
                ArrayList<RateOfLearnInfo.DataBean> body = response.body().getData();
                // A null or empty result shows the empty-state layout and keeps any old rows.
                if (body != null && body.size() > 0) {
                    learn_progress_notDataBg.setVisibility(View.GONE);
                    mDatas.clear();
                    mDatas.addAll(body);
                    if (adapter == null) {
                        adapter = new RateOfLearnAdapter(mDatas, context);
                        learn_progress_listview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    learn_progress_notDataBg.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    @Override
    protected int getTitleBarId() {
        return R.id.learn_progress_title;
    }
}
