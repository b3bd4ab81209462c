/*
 * Asks the server whether the user may post a comment, via Constant.getCommentQualification, and
 * reports the integer result to one OnBindStatus listener. The query keys come entirely from the
 * caller's map.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

public class LoadEvaluateStatus {

    private Context context;
    private OnBindStatus onBindStatus;

    public LoadEvaluateStatus(Context context) {
        this.context = context;
    }

    public void getData(Map<String, String> map) {

        Log.e("参数", map.toString());
        //请求评价资格接口
        HttpRequestHelper.getRequest(context, Constant.getCommentQualification, map, true
                , new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {

                        // The boxed Integer payload is unboxed into int here, so the listener
                        // always receives a primitive and never null.
                        int judge = response.body().getData();
                        if(null != onBindStatus){
                            onBindStatus.status(judge);
                        }
                    }
                });
    }
    public interface OnBindStatus {
        void status(int judge);
    }

    public void setOnBindStatus(OnBindStatus onBindStatus){
        this.onBindStatus = onBindStatus;
    }
}
