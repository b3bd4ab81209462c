/*
 * Fetches exam-room details for a school, city, subject and exam type from
 * Constant.GET_EXAM_DETAIL and reduces them to a "0" or "1" status for one OnKCStatus listener.
 * The "data" object is parsed twice: into the roomDetailInfo field with Gson, and as a JSONObject
 * to read its "status" string. A status of "f" also resets the saved choice for subject 2 or 3 in
 * Sp before the listener is told "0".
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.project.higer.learndriveplatform.bean.RoomDetailInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadKCMsg {

    private Context context;
    private RoomDetailInfo.DataBean roomDetailInfo;
    private OnKCStatus onKCStatus;

    public LoadKCMsg(Context context) {
        this.context = context;
    }

    public void getKCData(final String examType, String cityCode, String schoolId, final String subjectType) {

        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("schoolId", schoolId);
        map.put("cityCode", cityCode);
        map.put("subjectType", subjectType);
        map.put("examType", examType);

        //请求考试房间详情接口
        Log.e("参数", map.toString());

        // The cache key is the URL constant alone, not the parameters, so every school, city and
        // subject combination shares one cache entry; FIRST_CACHE_THEN_REQUEST reads that cache
        // before sending the request.
        OkGo.<String>get(Constant.GET_EXAM_DETAIL)
                .tag(this)
                .params(map)
                .cacheKey(Constant.GET_EXAM_DETAIL)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                        Log.e("返回的数据", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String dataJson = jsonObject.getString("data");
                            Gson gson = new Gson();
                            roomDetailInfo = gson.fromJson(dataJson, RoomDetailInfo.DataBean.class);

                            // A missing "status" key throws JSONException, which is caught below,
                            // so the listener then gets nothing.
                            String statusKC = new JSONObject(dataJson).getString("status");

                            Log.e("驾校状态", statusKC);
                            // Example: status "f" with subjectType "2" saves "#" under KC_CHOICE2
                            // and reports "0"; any subjectType other than "2" writes KC_CHOICE3
                            // instead. Any other status reports "1" and leaves saved choices
                            // alone.
                            if (statusKC.equals("f")) {
                                if (subjectType.equals("2")) {
                                    Sp.save("KC_CHOICE2", "#");//清空之前的选择
                                } else {
                                    Sp.save("KC_CHOICE3", "#");//清空之前的选择
                                }
                                if (null != onKCStatus) {
                                    onKCStatus.status("0");
                                }
                            } else {
                                if (null != onKCStatus) {
                                    onKCStatus.status("1");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                    }
                });
    }

    public interface OnKCStatus {
        void status(String statusKC);
    }

    public void setOnKCStatus(OnKCStatus listenrKC) {
        this.onKCStatus = listenrKC;
    }

}
