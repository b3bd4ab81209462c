/*
 * Shows one exam room's details and the price of the fee option already chosen for it, then lets
 * the user pick a date and a time slot and passes everything on to PayMoneyActivity. onCreateView
 * reads the room, exam type and fee option from the Intent, fills the header and builds a
 * horizontal date list. A date tap from ExamTimeRvAdapter triggers getTimeDatas, and its result
 * feeds ExamTimeLvAdapter. A slot tap comes back through onChceked and sets roomTimeInfo. Submit
 * needs that slot, and the extras it sends use the same keys this screen reads.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.ExamTimeLvAdapter;
import com.project.higer.learndriveplatform.adapter.ExamTimeRvAdapter;
import com.project.higer.learndriveplatform.bean.ExamRoomInfo;
import com.project.higer.learndriveplatform.bean.IndexContent;
import com.project.higer.learndriveplatform.bean.RoomJFInfo;
import com.project.higer.learndriveplatform.bean.RoomTimeInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.MaxListView;
import com.project.higer.learndriveplatform.view.banner.SlidesLayout;

import java.util.ArrayList;

/**
 * 选择训练时间
 */

public class ChooseExamTimeActivity extends BaseActivity implements ExamTimeRvAdapter.OnItemClickListener, ExamTimeLvAdapter.MyCallback {
    @BindView(R.id.slide_layout)
    SlidesLayout slide_layout;//轮播图
    @BindView(R.id.car_school_name_tv)
    TextView carSchoolNameTv;
    @BindView(R.id.call_phone_btn)
    ImageView callPhoneBtn;
    @BindView(R.id.car_school_address_tv)
    TextView carSchoolAddressTv;
    @BindView(R.id.menu_ll_1)
    LinearLayout menuLl1;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lv)
    MaxListView lv;
    @BindView(R.id.month_tv)
    TextView monthTv;
    /**
     * Room passed in under "info"; when it is absent the screen closes at once and no other view
     * is filled.
     */
    private ExamRoomInfo mData;
    private String mockExamType;
    private RoomJFInfo selRoomJFInfo;
    /**
     * Date strings shown in the horizontal list, filled once in initView.
     */
    private ArrayList<String> mTimeDatas = new ArrayList<>();
    private ExamTimeRvAdapter adapter;
    /**
     * Slots for the date last loaded; replaced on each successful request and indexed by the
     * positions onChceked receives.
     */
    private ArrayList<RoomTimeInfo> mTimeLvDatas;
    private ExamTimeLvAdapter lvAdapter;
    /**
     * The slot picked in the current list, or null when nothing is picked or a new date has just
     * loaded.
     */
    private RoomTimeInfo roomTimeInfo;
    /**
     * Date that belongs to mTimeLvDatas; it is set only on success, so a failed request leaves the
     * previous date paired with the previous list.
     */
    private String selDate;

    @Override
    protected int getTitleBarId() {
        // Returns 0 rather than a title bar view id; leaving the screen is handled through
        // back_btn in onViewClicked instead.
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_choose_exam_time;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        mData = (ExamRoomInfo) getIntent().getSerializableExtra("info");
        mockExamType = getIntent().getStringExtra("mockExamType");
        selRoomJFInfo = (RoomJFInfo) getIntent().getSerializableExtra("selRoomJFInfo");
        if (mData != null) {
            initSlideViewData();
            carSchoolNameTv.setText(mData.getSchoolName());
            carSchoolAddressTv.setText(mData.getSchoolAddr());

            // subjectId 2 gives the first label and any other value the second; fee type 1 prices
            // by the minute, any other type by the attempt. For example, exam type X, subject 2,
            // fee type 1, per-minute price 2.0 and time unit 30 show "X—科目二—2.0元/30分钟".
            String subject = selRoomJFInfo.getSubjectId() == 2 ? "科目二" : "科目三";
            double money = selRoomJFInfo.getFeetypeId() == 1 ? selRoomJFInfo.getMockPricePerMinute() : selRoomJFInfo.getMockPricePerTime();
            moneyTv.setText(mockExamType + "—" + subject + "—" + money + "元/" + selRoomJFInfo.getMockPriceTimeUnit() + (selRoomJFInfo.getFeetypeId() == 1 ? "分钟" : "次"));
            initView();
        } else {
            ToastManager.showToastShort(context, "数据异常");
            finish();
        }
    }

    /**
     * 初始化轮播图数据
     */
    private void initSlideViewData() {
        // Each image URL becomes one banner entry; with no URLs the banner is left unset.
        String[] orgImgUrls = mData.getOrgImgUrls();
        ArrayList<IndexContent> list = new ArrayList<>();
        for (String url : orgImgUrls) {
            list.add(new IndexContent(url));
        }
        if (list.size() > 0) {
            slide_layout.setImageResources(list, new SlidesLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(IndexContent info, int position, View imageView) {

                }

                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    imageView.setTag(null);
                    GlideManager.displayImageForBanner(imageURL, imageView);
                }
            });
        }
    }

    private void initView() {
        // The day list is built from the current date; its span is decided by Common.
        mTimeDatas.addAll(Common.getCurDayList(Common.getCurrentDate()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        // Scrolls to index 7 before the adapter is attached, so the list opens at that position
        // rather than at the first date.
        layoutManager.scrollToPosition(7);
        // Passing this as the listener routes date taps to onItemClick.
        adapter = new ExamTimeRvAdapter(context, mTimeDatas, this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(String date) {
        // The month label follows the tapped date at once, while the slot list keeps showing the
        // old date until the request succeeds.
        monthTv.setText(Common.formatMonth(date) + "月");
        getTimeDatas(date);
    }

    /**
     * 获取训练时间列表
     */
    private void getTimeDatas(final String date) {
        // map is the request-parameter map inherited from BaseActivity; clearing it keeps keys
        // from earlier requests out of this one.
        map.clear();
        map.put("orderDate", date);
        map.put("mockExamType", mockExamType);
        map.put("subjectId", String.valueOf(selRoomJFInfo.getSubjectId()));
        map.put("schoolId", mData.getId());
        HttpRequestHelper.getRequest(context, Constant.GET_EXAM_TIME_LIST, map, new JsonCallback<BaseResponse<ArrayList<RoomTimeInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RoomTimeInfo>>> response) {
                mTimeLvDatas = response.body().getData();
                // date is final so the callback records the day this response belongs to.
                selDate = date;
                roomTimeInfo = null;

                // A new adapter per date discards the previous selection's list, and roomTimeInfo
                // is reset so no slot from an earlier date is kept.
                lvAdapter = new ExamTimeLvAdapter(context, mTimeLvDatas, R.layout.adapter_exam_time_lv, ChooseExamTimeActivity.this);
                lv.setAdapter(lvAdapter);
            }
        });
    }

    @Override
    public void onChceked(int position) {
        // Redraws the rows so the adapter's new check state shows; position -1 means no row is
        // checked, which clears the selection.
        lvAdapter.notifyDataSetChanged();
        roomTimeInfo = position == -1 ? null : mTimeLvDatas.get(position);
    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_btn:
                // Without a chosen slot, submit only shows a hint and the screen stays open.
                if (roomTimeInfo != null) {
                    // PayMoneyActivity gets the same room, exam type and fee option this screen
                    // received, plus the chosen slot and its date.
                    Intent intent = new Intent(context, PayMoneyActivity.class);
                    intent.putExtra("info", mData);
                    intent.putExtra("mockExamType", mockExamType);
                    intent.putExtra("selRoomJFInfo", selRoomJFInfo);
                    intent.putExtra("roomTimeInfo", roomTimeInfo);
                    intent.putExtra("selDate", selDate);
                    startActivity(intent);
                } else {
                    ToastManager.showToastShort(context, "请先选中其中一条训练时间");
                }
                break;
        }
    }
}
