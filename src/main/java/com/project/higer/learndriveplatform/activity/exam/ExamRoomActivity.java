/*
 * Lists exam rooms near the user for one subject type and opens a room's detail screen when a row
 * is tapped. Every onResume reloads the banner and starts a fresh location lookup. When a fix
 * arrives, its coordinates, the city code and the subject type are posted, and the reply refills
 * mDatas, which the list adapter shares. The empty-state view is shown when the reply holds no
 * rooms, and tapping a row starts RoomDetailActivity and finishes this screen.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.ExaminationHallAdapter;
import com.project.higer.learndriveplatform.bean.ExamRoomInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.service.LocationService;
import com.project.higer.learndriveplatform.view.MaxListView;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

import java.util.ArrayList;

public class ExamRoomActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.exam_room_notDataBg)
    LinearLayout exam_room_notDataBg;
    @BindView(R.id.exam_room_lv)
    MaxListView exam_room_lv;
    @BindView(R.id.fragment_subject_two_SlidesLayout)
    SlidesLayout fragmentSubjectTwoSlidesLayout;
    /**
     * The same list instance the adapter reads, so it is cleared and refilled rather than
     * replaced.
     */
    ArrayList<ExamRoomInfo> mDatas = new ArrayList<>();
    ExaminationHallAdapter adapter;
    /**
     * Read once from the Intent, sent with each list request and forwarded to RoomDetailActivity.
     */
    private String subjectType;
    private LocationService service;

    @Override
    protected int getTitleBarId() {
        return R.id.exam_room_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_exam_room;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        subjectType = getIntent().getStringExtra("subjectType");
        exam_room_lv.setOnItemClickListener(this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refreshes both the banner and the list.
        getSlideDatas("999999", fragmentSubjectTwoSlidesLayout, "6");
        getDatas();
    }

    /**
     * 获取列表数据
     */
    private void getDatas() {
        // A new LocationService each resume; the previous one is stopped first, and the most
        // recent is stopped in onDestroy.
        if (service != null) {
            service.stop();
        }
        // The lambda captures this instance, so it stops the service that produced the fix even if
        // a later resume has already replaced the field.
        final LocationService current = new LocationService(context);
        service = current;
        service.getLocation(location -> {
            // A null location is ignored and nothing is requested for it.
            if (location != null) {
                current.stop();
                // Skips the request when the list view has already been unbound.
                if (exam_room_lv != null) {
                    // map is the parameter map inherited from BaseActivity; clearing it keeps
                    // earlier parameters out of this request.
                    map.clear();
                    map.put("cityCode", AREA_CODE);
                    map.put("examLng", String.valueOf(location.getLongitude()));
                    map.put("subjectType", subjectType);
                    map.put("examLat", String.valueOf(location.getLatitude()));
                    HttpRequestHelper.postRequest(context, Constant.GET_EXAM_ROOT_LIST, map, new JsonCallback<BaseResponse<ArrayList<ExamRoomInfo>>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<ArrayList<ExamRoomInfo>>> response) {
                            ArrayList<ExamRoomInfo> data = response.body().getData();
                            mDatas.clear();
                            mDatas.addAll(data);
                            // The adapter is created on the first reply and only notified after
                            // that; both paths show the refilled mDatas.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new ExaminationHallAdapter(mDatas, context);
                                exam_room_lv.setAdapter(adapter);
                            }
                            if (exam_room_notDataBg != null) {
                                // For example, an empty reply empties the list and shows the
                                // no-data view, while a reply with three rooms hides it.
                                exam_room_notDataBg.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        service.stop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mDatas directly, matching the adapter's rows.
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("subjectType", subjectType);
        intent.putExtra("schoolId", mDatas.get(position).getId());
        // With CLEAR_TOP, an existing RoomDetailActivity in the task is brought forward and the
        // activities above it are cleared, instead of another copy being stacked; this screen then
        // finishes either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


}
