/*
 * Sends requests to bind a coach, cancel an application, remove a binding and evaluate a coach,
 * each as a JSON POST body built from a string map, and reports the integer result code and server
 * message to one listener. All four methods follow the same path: log the parameters, serialize
 * them with JSONObject, post to a Constant endpoint, and read the Integer in the response's data
 * field. They differ only in when a Toast shows the server message. The listener is shared by all
 * four requests, so concurrent calls report through the same callback.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Description:绑定教练的请求
 */
public class ReqBindCoach {

    private Context context;

    private OnBindStatus onBindStatus;

    public ReqBindCoach(Context context) {
        this.context = context;
    }


    /**
     * 绑定教练
     * @param params
     */
    public void getData(Map<String, String> params){
        Log.e("参数",params.toString());
        // The third argument is null, and the body is the map turned into a JSON object with one
        // string value per entry.
        HttpRequestHelper.postJsonRequest(context, Constant.studentApplyCoach, null, new JSONObject(params).toString(), new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                int code = response.body().getData();
                // Only a code other than 1 shows the message, so 0 raises a Toast while 1 stays
                // silent; the listener is told in both cases.
                if (code != 1){
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (onBindStatus != null){
                    onBindStatus.status(code,response.body().getMsg());
                }
            }

            // onError only defers to JsonCallback, so failures never reach the listener.
            @Override
            public void onError(Response<BaseResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }


    /**
     * 取消绑定教练
     * @param params
     */
    public void cancelData(Map<String, String> params){
        Log.e("参数",params.toString());
        HttpRequestHelper.postJsonRequest(context, Constant.cancelApplyCoach, null, new JSONObject(params).toString(), new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                int code = response.body().getData();
                // Same rule as binding: a Toast appears for any code other than 1.
                if (code != 1){
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (onBindStatus != null){
                    onBindStatus.status(code,response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 解除绑定
     * @param params
     */
    public void relieveBind(Map<String, String> params){
        Log.e("参数",params.toString());
        HttpRequestHelper.postJsonRequest(context, Constant.relieveBind, null, new JSONObject(params).toString(), new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                // Unlike binding and cancelling, no Toast is shown here, whatever the code.
                int code = response.body().getData();
                if (onBindStatus != null){
                    onBindStatus.status(code,response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 请求评价
     * @param params
     */
    public void reqAssess(Map<String, String> params){
        Log.e("参数",params.toString());
        HttpRequestHelper.postJsonRequest(context, Constant.studentJudgeCoach, null, new JSONObject(params).toString(), new JsonCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                int code = response.body().getData();
                // Here the Toast depends on a listener being set rather than on the code, so
                // without a listener nothing is shown.
                if (onBindStatus != null){
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    onBindStatus.status(code,response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    public void setOnBindStatus(OnBindStatus onBindStatus){
        this.onBindStatus = onBindStatus;
    }

    /**
     * code is the Integer data value of the response and msg is the server message.
     */
    public interface OnBindStatus{
        void status(int code,String msg);
    }

}
