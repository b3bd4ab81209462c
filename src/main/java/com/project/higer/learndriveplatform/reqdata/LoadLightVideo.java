/*
 * Loads light items for a car type from Constant.LIGHT_LIST, hands each fresh batch to a
 * LoadLightVideo_in callback, and also keeps an accumulating list that backs a LightVideoAdapter.
 * The adapter is created on the first reply and attached to the RecyclerView if one was given;
 * later replies only refresh it. Tapping an item opens Web_Activity with the item's car type name
 * as title and Constant.LIGHT_WEB plus its id as URL.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.activity.web.Web_Activity;
import com.project.higer.learndriveplatform.adapter.LightVideoAdapter;
import com.project.higer.learndriveplatform.bean.LightInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadLightVideo {

    private Context context;
    private LoadLightVideo_in loadLightVideo_in;
    /**
     * Passed to the adapter's constructor and never cleared, so each loadData call appends: two
     * replies of 10 items each leave 20 entries.
     */
    private List<LightInfo> listData = new ArrayList<LightInfo>();
    private LightVideoAdapter lightVideoAdapter;
    private RecyclerView recyclerView;

    public LoadLightVideo(Context context, LoadLightVideo_in loadLightVideo_in) {
        this.context = context;
        this.loadLightVideo_in = loadLightVideo_in;
    }

    public LoadLightVideo(Context context, LoadLightVideo_in loadLightVideo_in, RecyclerView recyclerView) {
        this.context = context;
        this.loadLightVideo_in = loadLightVideo_in;
        this.recyclerView = recyclerView;
    }

    public void loadData(String carType) {
        HashMap<String, String> map = new HashMap<>();
        // Always requests page 1 with a size of 100; no later pages are fetched.
        map.put("size", "100");
        map.put("page", "1");
        map.put("carType", carType);

        HttpRequestHelper.getRequest(context, Constant.LIGHT_LIST, map, new JsonCallback<BaseResponse<List<LightInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<LightInfo>>> response) {

                List<LightInfo> lightInfos = response.body().getData();
                listData.addAll(lightInfos);

                if (null != loadLightVideo_in) {
                    // The callback gets only this reply's items, while listData holds every item
                    // loaded so far.
                    loadLightVideo_in.lightVideoList(lightInfos);
                }

                setData();
            }
        });


    }

    private void setData() {

        if (null == lightVideoAdapter) {
            lightVideoAdapter = new LightVideoAdapter(context, listData);

            lightVideoAdapter.setOnClick(new LightVideoAdapter.OnClick() {
                @Override
                public void itemClick(LightInfo lightInfo) {
                    Intent intent = new Intent(context, Web_Activity.class);
                    intent.putExtra("title", lightInfo.getCarTypeName());
                    intent.putExtra("url", Constant.LIGHT_WEB + lightInfo.getId());
                    context.startActivity(intent);
                }
            });

            // the two-argument constructor leaves recyclerView unset
            if (null != recyclerView) {
                recyclerView.setAdapter(lightVideoAdapter);
            }
        } else {
            lightVideoAdapter.notifyDataSetChanged();
        }
    }
}
