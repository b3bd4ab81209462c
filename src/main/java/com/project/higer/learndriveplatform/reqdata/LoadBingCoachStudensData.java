/*
 * Requests the number of students bound to a coach from Constant.LOAD_COACH_STADENS_NUM and
 * delivers the CoachStudensOnInfo payload to one OnBindStatus listener. The listener field is read
 * when the reply arrives, so it can be set any time before then; with no listener the result is
 * dropped. The parameter map is logged and sent unchanged, so callers supply every query key.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.bean.CoachStudensOnInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

public class LoadBingCoachStudensData {

    private Context context;
    private OnBindStatus onBindStatus;

    public LoadBingCoachStudensData(Context context) {
        this.context = context;
    }

    public void getData(Map<String, String> map) {
        Log.e("参数", map.toString());
        //请求教练绑定的学员数接口
        HttpRequestHelper.getRequest(context, Constant.LOAD_COACH_STADENS_NUM, map, true, new JsonCallback<BaseResponse<CoachStudensOnInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CoachStudensOnInfo>> response) {

                // The value from getData(), possibly null, goes to the listener without any check.
                CoachStudensOnInfo coachStudensOnInfo = response.body().getData();
                if (null != onBindStatus) {
                    onBindStatus.status(coachStudensOnInfo);
                }
            }
        });
    }

    public interface OnBindStatus {
        void status(CoachStudensOnInfo coachStudensOnInfo);
    }

    public void setOnBindStatus(OnBindStatus onBindStatus) {
        this.onBindStatus = onBindStatus;
    }
}
