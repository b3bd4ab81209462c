/*
 * Posts the last "|"-separated segment of an ID string as "uuid" to Constant.LOAD_COACH_MSG and
 * passes the returned CoachCarErInfo to one OnResMsg listener. A response whose code is not 1 is
 * shown as a toast with the server message and goes no further. Failures reported through onError
 * are left to the JsonCallback base behaviour.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.bean.CoachCarErInfo;
import com.project.higer.learndriveplatform.bean.RoomDetailInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;

public class LoadJiqirenCoachMsg {

    private Context context;
    private RoomDetailInfo.DataBean roomDetailInfo;
    private OnResMsg onResMsg;

    public LoadJiqirenCoachMsg(Context context) {
        this.context = context;
    }

    public void getData(final String studentId) {
        // Takes the text after the last "|": for example "x|y|abc" gives "abc", a string with no
        // "|" is used whole, and "abc|" gives "abc" because split drops trailing empty parts.
        String uuid = studentId.split("\\|")[studentId.split("\\|").length - 1];
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);

        Log.e("参数", map.toString());

        HttpRequestHelper.postRequest(context, Constant.LOAD_COACH_MSG, map, new JsonCallback<BaseResponse<CoachCarErInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CoachCarErInfo>> response) {
                Log.e("信息返回", response.body().getCode() + "");
                // Only code 1 counts as success; any other code stops here after the toast, so the
                // listener is never told of that reply.
                if (1 != response.body().getCode()) {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("信息返回m", response.body().getData() + "");

                CoachCarErInfo coachCarErInfo = response.body().getData();
                if (null != onResMsg) {
                    onResMsg.resouse(coachCarErInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CoachCarErInfo>> response) {
                super.onError(response);
            }
        });
    }

    public interface OnResMsg {
        void resouse(CoachCarErInfo coachCarErInfo);
    }

    public void setOnResMsg(OnResMsg onResMsg) {
        this.onResMsg = onResMsg;
    }
}
