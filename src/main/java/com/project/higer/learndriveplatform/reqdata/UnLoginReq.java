/*
 * Sends the logout request as a GET with the given parameters and reports the response's status
 * code, converted to a string, to a listener set through setOnStatus.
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

/**
 * Description:退出登录的请求
 */
public class UnLoginReq {

    private Context context;

    private OnStatus onStatus;

    public UnLoginReq(Context context) {
        this.context = context;
    }

    public void getData(Map<String, String> params){
        Log.e("参数",params.toString());
        HttpRequestHelper.getRequest(context, Constant.loginOut, params, true, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                int code = response.body().getCode();
                String data = response.body().getData();
                if (onStatus != null){
                    // The numeric code becomes text by string concatenation, so 0 arrives as "0".
                    onStatus.status(code+"");
                }
            }
        });
    }

    public void setOnStatus(OnStatus onStatus){
        this.onStatus = onStatus;
    }

    /**
     * Receives the logout status code as text.
     */
    public interface OnStatus{
        void status(String code);
    }

}
