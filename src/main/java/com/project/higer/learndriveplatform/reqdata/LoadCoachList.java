/*
 * Loads a list of coaches with a GET to Constant.LOAD_COACH_LIST using caller-supplied query
 * parameters, and passes the decoded List<SelectCarchInfo> to the OnCoachList listener. Only one
 * listener is held; setting another replaces it.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.bean.SelectCarchInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.List;
import java.util.Map;

public class LoadCoachList {

    private Context context;
    private OnCoachList onCoachList;

    public LoadCoachList(Context context) {
        this.context = context;
    }

    public void getData(Map<String, String> map) {
        Log.e("参数", map.toString());
        //请求教练列表接口
        HttpRequestHelper.getRequest(context, Constant.LOAD_COACH_LIST, map, true, new JsonCallback<BaseResponse<List<SelectCarchInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<SelectCarchInfo>>> response) {
                String msgString = response.body().getMsg();
                // The list is handed over as decoded, without filtering, so an empty list or a
                // null data field reaches the listener unchanged.
                List<SelectCarchInfo> selectCarchInfos = response.body().getData();

                if (null != onCoachList) {
                    onCoachList.datas(selectCarchInfos);
                }
            }
        });
    }

    public interface OnCoachList {
        void datas(List<SelectCarchInfo> selectCarchInfos);
    }

    /**
     * Replaces any earlier listener; setting null stops delivery, since onSuccess checks for null
     * before calling it.
     */
    public void setOnCoachList(OnCoachList onCoachList) {
        this.onCoachList = onCoachList;
    }
}
