/*
 * Fetches a coach's evaluation information with a GET request built from caller-supplied
 * parameters and hands the decoded TeachEvaluateInfo to a listener. The listener must be set
 * through setOnBindStatus before the response arrives, or the result is discarded.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.bean.TeachEvaluateInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

/**
 * Description:获取教练评价信息的请求
 */
public class LoadTeachEvaluateData {

    private Context context;

    private OnBindStatus onBindStatus;

    public LoadTeachEvaluateData(Context context) {
        this.context = context;
    }


    /**
     * Logs the parameters and sends them unchanged, passing true as the fourth argument of
     * getRequest; the response's data object goes to the listener without any checks.
     */
    public void getData(Map<String, String> params){
        Log.e("参数",params.toString());
        HttpRequestHelper.getRequest(context, Constant.queryCoachJudgeInfoByCoachId, params, true, new JsonCallback<BaseResponse<TeachEvaluateInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TeachEvaluateInfo>> response) {
                TeachEvaluateInfo data = response.body().getData();
                if (onBindStatus != null){
                    onBindStatus.status(data);
                }
            }
        });
    }

    public void setOnBindStatus(OnBindStatus onBindStatus){
        this.onBindStatus = onBindStatus;
    }

    /**
     * Receives the decoded evaluation data on success.
     */
    public interface OnBindStatus{
        void status(TeachEvaluateInfo data);
    }

}
