/*
 * Checks whether a student is already bound to a coach via Constant.BING_COACH_STATUS and reports
 * the result to one OnBindStatus listener. On success the response's message and data are repacked
 * into a new BindCoachStatusInfo; on error the listener receives null. Because success always
 * builds a fresh object, a null argument means only that the request failed.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.bean.BindCoachStatusInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

public class LoadStudentVBindStatus {

    private Context context;
    private OnBindStatus onBindStatus;

    public LoadStudentVBindStatus(Context context) {
        this.context = context;
    }

    public void getData(Map<String, String> map) {
        Log.e("参数", map.toString());
        //请求学员是否已经绑定接口
        HttpRequestHelper.getRequest(context, Constant.BING_COACH_STATUS, map, true,
                new JsonCallback<BaseResponse<BindCoachStatusInfo.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BindCoachStatusInfo.DataBean>> response) {

                        String msg = response.body().getMsg();
                        BindCoachStatusInfo.DataBean data = response.body().getData();
                        // A fresh wrapper is built because the request decodes only the DataBean
                        // part; msg and data are set on it so the listener gets both.
                        BindCoachStatusInfo bindCoachStatusInfo = new BindCoachStatusInfo();
                        bindCoachStatusInfo.setData(data);
                        bindCoachStatusInfo.setMsg(msg);
                        if (null != onBindStatus) {
                            onBindStatus.status(bindCoachStatusInfo);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BindCoachStatusInfo.DataBean>> response) {
                        // The base error handling runs first, then the listener is told with null,
                        // so callers hear back even when the request fails.
                        super.onError(response);
                        if (null != onBindStatus) {
                            onBindStatus.status(null);
                        }
                    }
                });
    }

    public interface OnBindStatus {
        void status(BindCoachStatusInfo bindCoachStatusInfo);
    }

    public void setOnBindStatus(OnBindStatus onBindStatus) {
        this.onBindStatus = onBindStatus;
    }
}
