/*
 * Fetches a coach-detail record with a GET to Constant.LOAD_COACH_DETAILS, using the caller's map
 * as query parameters, and hands the decoded BindCocchInfo to one OnBindStatus listener. The
 * listener field is read only when the reply arrives, so a listener set after getData but before
 * the response still receives it. With no listener set, the result is dropped.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.bean.BindCocchInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

public class LoadBingCoachData {

    private Context context;
    private OnBindStatus onBindStatus;

    public LoadBingCoachData(Context context) {
        this.context = context;
    }

    public void getData(Map<String, String> map) {

        //请求是否已经绑定教练接口
        Log.e("参数", map.toString());
        HttpRequestHelper.getRequest(context, Constant.LOAD_COACH_DETAILS, map, true, new JsonCallback<BaseResponse<BindCocchInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BindCocchInfo>> response) {

                // The data payload is passed on as decoded with no check, so the listener may
                // receive null when the response carries no data.
                BindCocchInfo bindCocchInfo = response.body().getData();

                if (null != onBindStatus) {
                    onBindStatus.status(bindCocchInfo);
                }
            }
        });
    }

    public interface OnBindStatus {
        void status(BindCocchInfo bindCocchInfo);
    }

    public void setOnBindStatus(OnBindStatus onBindStatus) {
        this.onBindStatus = onBindStatus;
    }
}
