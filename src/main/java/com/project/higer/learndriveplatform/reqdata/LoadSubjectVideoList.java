/*
 * Requests a page of subject videos from the server, shows at most the first four in a grid
 * through a BasicsAdapter created on first use, and reports the list and the server's total
 * element count to an optional listener. getDatas keeps the page number in curPage across calls,
 * so its flag decides whether paging restarts or advances. mDatas, adapter and curPage are shared
 * between successive calls and their asynchronous responses.
 */
package com.project.higer.learndriveplatform.reqdata;

import android.content.Context;
import android.widget.GridView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.adapter.BasicsAdapter;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadSubjectVideoList {

    private Context context;

    private LoadSubjectVideoList_in loadSubjectVideoList_in;

    private BasicsAdapter adapter;
    /**
     * Items shown in the grid and passed to the listener.
     */
    private List<VideoInfo> mDatas;

    /**
     * Grid that receives the adapter; when it is null, as with the first two constructors, each
     * response is dropped before the listener is reached.
     */
    private GridView basics_gv;

    public LoadSubjectVideoList(Context context) {
        this.mDatas = new ArrayList<>();
        this.lookData = new ArrayList<>();
        this.context = context;
    }

    public LoadSubjectVideoList(Context context, LoadSubjectVideoList_in loadSubjectVideoList_in) {
        this.mDatas = new ArrayList<>();
        this.lookData = new ArrayList<>();
        this.context = context;
        this.loadSubjectVideoList_in = loadSubjectVideoList_in;
    }

    private ArrayList<VideoInfo> lookData;

    public LoadSubjectVideoList(Context context,LoadSubjectVideoList_in loadSubjectVideoList_in,GridView basics_gv) {
        this.mDatas = new ArrayList<>();
        this.lookData = new ArrayList<>();
        this.context = context;
        this.loadSubjectVideoList_in = loadSubjectVideoList_in;
        this.basics_gv = basics_gv;
    }

    /**
     * 获取视频信息
     * @param flag
     */
    int curPage = 1;
    /**
     * Builds the query from the subject, a fixed area value, the car type stored in Sp under
     * "car_type", a page size of 100 and curPage. Any flag other than 0, 1 or 2 leaves curPage as
     * it is and requests the same page again. Only flag 0 passes true as the fourth argument of
     * getRequest.
     */
    public void getDatas(int flag, String subject) {
        // 0 and 1 restart from the first page, 2 loads the next page
        if (flag == 0 || flag == 1) {
            curPage = 1;
        } else if (flag == 2) {
            // curPage advances before the response arrives, so two calls with flag 2 request pages
            // 2 and 3 in turn.
            curPage++;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("targetSubject", subject);
        params.put("targetArea", "999999");
        params.put("targetCartype", Sp.getString("car_type"));
        params.put("size", "100");
        params.put("page", String.valueOf(curPage));

        HttpRequestHelper.getRequest(context, Constant.GET_SUBJECT_VIDEO_DATAS, params, flag == 0, new JsonCallback<BaseResponse<List<VideoInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<VideoInfo>>> response) {
                List<VideoInfo> data = response.body().getData();
                if (basics_gv == null) {
                    return;
                }
                // A first-page response empties the list, so a refresh does not keep earlier
                // items.
                if (curPage == 1){
                    mDatas.clear();
                }
                if (data.size() > 0){
                    // With more than four results, mDatas becomes a view of the first four, so 10
                    // items leave indexes 0 to 3; with four or fewer, they are appended to the
                    // current list.
                    if (data.size() > 4){
                        mDatas = data.subList(0,4);
                    } else {
                        mDatas.addAll(data);
                    }
                    // The adapter is built once, on the first non-empty response, and later
                    // responses only notify it.
                    if (adapter == null) {
                        adapter = new BasicsAdapter(context, mDatas, R.layout.adapter_basics);
                        basics_gv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

                // Runs even when data is empty, passing the current mDatas and the total from the
                // page info.
                if (loadSubjectVideoList_in != null){
                    loadSubjectVideoList_in.videoList(mDatas,response.body().getPageInfo().getTotalElements());
                }

            }
        });

    }

}
