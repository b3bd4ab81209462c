/*
 * Posts form parameters to the video play-count endpoint directly through OkGo, tags the request
 * with the context, and notifies an optional listener once a string response arrives. The listener
 * gets no data; the raw body is only logged.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

/**
 * Description:请求视频相关信息的
 */
public class ReqPlayNum {

    private Context context;

    private OnResMsg onResMsg;

    public ReqPlayNum(Context context) {
        this.context = context;
    }

    public void reqData(Map<String,String> params){
        // Unlike the other requests, this one bypasses HttpRequestHelper and sends params as form
        // fields rather than as a JSON body.
        OkGo.<String>post(Constant.ADD_VIDEO_PLAY_NUM)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("返回数据",response.body());
                        if (onResMsg != null){
                            onResMsg.onResData();
                        }
                    }
                });
    }

    public void setOnResMsg(OnResMsg onResMsg){
        this.onResMsg = onResMsg;
    }

    public interface OnResMsg{
        void onResData();
    }
}
