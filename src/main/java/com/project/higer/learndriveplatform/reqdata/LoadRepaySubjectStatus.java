/*
 * Requests subject fee information from Constant.BUY_SUJECT_STU with caller-supplied parameters
 * and hands the decoded BuySubjectMoneyInfo to one OnRepayStatus listener. The listener is read
 * when the reply arrives, so it must be set before then for the result to be delivered.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.bean.BuySubjectMoneyInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.Map;

public class LoadRepaySubjectStatus {

    private Context context;
    private OnRepayStatus onRepayStatus;

    public LoadRepaySubjectStatus(Context context) {
        this.context = context;
    }

    public void getData(Map<String, String> map) {
        Log.e("参数", map.toString());
        //请求科目费用接口
        HttpRequestHelper.getRequest(context, Constant.BUY_SUJECT_STU, map, true,
                new JsonCallback<BaseResponse<BuySubjectMoneyInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BuySubjectMoneyInfo>> response) {
                        String msg = response.body().getMsg();
                        // No null check is made here, so the listener must cope with a null
                        // payload.
                        BuySubjectMoneyInfo buySubjectMoneyInfo = response.body().getData();

                        if (null != onRepayStatus) {
                            onRepayStatus.datas(buySubjectMoneyInfo);
                        }
                    }
                });
    }

    public interface OnRepayStatus {
        void datas(BuySubjectMoneyInfo buySubjectMoneyInfo);
    }

    /**
     * Replacing the listener also affects a request still in flight, since the callback reads the
     * field on arrival.
     */
    public void setOnRepayStatus(OnRepayStatus onRepayStatus) {
        this.onRepayStatus = onRepayStatus;
    }
}
