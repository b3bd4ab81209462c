/*
 * Shows the user's name and avatar, then requests the sign records for the subject type given in
 * the intent. When the list arrives, each record's train date becomes a mark in the month
 * calendar, the month label is set to today and today's records are listed. Picking a day calls
 * back onSelectDate, which filters the same stored list by date string. It then fills the list
 * view or shows the empty placeholder. mDatas is shared between the request callback and every
 * later selection, so a selection made before the response finds no records.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.SignCalendarAdapter;
import com.project.higer.learndriveplatform.bean.SignRecordInfo;
import com.project.higer.learndriveplatform.bean.UserInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.view.calendar.CustomDayView;
import com.project.higer.learndriveplatform.view.calendar.OnSelectDateListener;
import com.project.higer.learndriveplatform.view.calendar.Utils;
import com.project.higer.learndriveplatform.view.calendar.component.CalendarAttr;
import com.project.higer.learndriveplatform.view.calendar.component.CalendarViewAdapter;
import com.project.higer.learndriveplatform.view.calendar.model.CalendarDate;
import com.project.higer.learndriveplatform.view.calendar.view.Calendar;
import com.project.higer.learndriveplatform.view.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 签到日历
 */
public class SignCalendarActivity extends BaseActivity implements OnSelectDateListener {


    @BindView(R.id.sign_calendar_header_iv)
    ImageView sign_calendar_header_iv;
    @BindView(R.id.sign_calendar_name_tv)
    TextView sign_calendar_name_tv;
    @BindView(R.id.sign_calendar_date_tv)
    TextView sign_calendar_date_tv;
    @BindView(R.id.sign_calendar_view)
    MonthPager monthPager;
    @BindView(R.id.sign_calendar_count_tv)
    TextView sign_calendar_count_tv;
    @BindView(R.id.sign_calendar_notDataBg)
    LinearLayout sign_calendar_notDataBg;
    @BindView(R.id.sign_calendar_lv)
    ListView sign_calendar_lv;

    /**
     * Holds the records from the last successful request. It stays null until then, and selectDate
     * treats null as a day with no records.
     */
    private ArrayList<SignRecordInfo> mDatas;

    private CalendarViewAdapter calendarAdapter;


    /**
     * Read from the "subjectType" intent extra and sent unchanged as the request parameter of the
     * same name.
     */
    private String subjectType;

    @Override
    public int initContentView() {
        return R.layout.activity_sign_calendar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.sign_calendar_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        subjectType = getIntent().getStringExtra("subjectType");
        UserInfo userData = getUserData();
        sign_calendar_name_tv.setText(userData.getName());

        GlideManager.displayCircleImage(userData.getImgPath(),sign_calendar_header_iv);
        // The calendar is not built here; it is built only in the request's success callback, so
        // the pager stays without an adapter until data arrives.
        getSignDatas();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * 初始化今天日期
     */
    private void initCurrentDate(){
        CalendarDate cd = new CalendarDate();
        if(sign_calendar_date_tv != null){
            sign_calendar_date_tv.setText(cd.getYear() + "年" + cd.getMonth() + "月");
        }
        // selectDate matches records with String.equals, so today's records appear only if
        // getCurDate uses the same text form as each record's train date.
        selectDate(cd.getCurDate());

    }

    //获取日历的签到数据
    private void getSignDatas() {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("subjectType", subjectType);
        HttpRequestHelper.getRequest(context, Constant.GET_CALENDAR_SIGN_DATA, mParams, new JsonCallback<BaseResponse<ArrayList<SignRecordInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SignRecordInfo>>> response) {
                // Replaces the whole stored list. Later day selections filter this list, not a
                // fresh request.
                mDatas = response.body().getData();
                HashMap<String, String> markData = new HashMap<>();
                //数据类型key-value
                for (SignRecordInfo info : mDatas) {
                    // Keys are dates, so several records on one day collapse into a single mark
                    // with the value "1".
                    markData.put(info.getTrainDate(), "1");
                }
                // Runs after mDatas is assigned, so the list for today is filled from the data
                // just received.
                initCurrentDate();
                initCalendarView(markData);
            }
        });
    }

    private void initCalendarView(HashMap<String, String> markData) {

        // Scales a 210 dp base height by the value from Common.getDensity over 480. For example,
        // 480 gives v = 1.0 and 210 dp, while 240 gives 105 dp, before Utils.dpi2px converts it to
        // pixels.
        double v = 1.0*Common.getDensity(getWindowManager()) / 480;
        float result = (float) (210 * v);
        int height = Utils.dpi2px(context, result);

        //设置高度
        monthPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // Each day cell gets one sixth of the pager height so six week rows fill the pager
        // exactly.
        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day, height / 6);
        calendarAdapter = new CalendarViewAdapter(
                context,
                this,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        calendarAdapter.setMarkData(markData);

        // Must follow the adapter's creation, because initMonthPager hands calendarAdapter to the
        // pager.
        initMonthPager();

    }


    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);

        // Opens the pager on the page for the current month rather than on index 0.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, (page, position) -> {

            // A centred page (position 0) is fully opaque, a page half off screen (0.5) has alpha
            // about 0.71, and a page fully off (±1) is transparent.
            page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));//sqrt(1-abs(x)), -1<x<1

        });
        monthPager.addOnPageChangeListener((int position) -> {

            ArrayList<Calendar> currentCalendars = calendarAdapter.getPagers();
            // Pager positions are mapped onto the adapter's reused Calendar pages by modulo. For
            // example, with 3 pages, position 1000 uses page 1.
            if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                CalendarDate seedDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                // The header follows the seed date of the page that becomes visible, not the
                // selected day.
                sign_calendar_date_tv.setText(seedDate.getYear() + "年" + seedDate.getMonth() + "月");
            }
        });


    }

    @Override
    public void onSelectDate(String startDate, String date) {
        //显示该天的签到记录
        selectDate(date);
    }

    private void selectDate(String date) {
        ArrayList<SignRecordInfo> records = new ArrayList<>();
        if (mDatas != null) {
            for (SignRecordInfo recordInfo : mDatas) {
                if (date.equals(recordInfo.getTrainDate())) {
                    records.add(recordInfo);
                }
            }
        }
        // The count is the number of stored records whose train date equals the selected date, 0
        // when nothing has loaded yet.
        sign_calendar_count_tv.setText("今日签到次数：" + records.size() + "次");
        // An empty day shows the placeholder and clears the list; otherwise the list adapter is
        // replaced with that day's records.
        if (records.size() == 0) {
            sign_calendar_notDataBg.setVisibility(View.VISIBLE);
            sign_calendar_lv.setAdapter(null);
        } else {
            sign_calendar_notDataBg.setVisibility(View.GONE);
            SignCalendarAdapter adapter = new SignCalendarAdapter(context, records, R.layout.adapter_sign_calendar);
            sign_calendar_lv.setAdapter(adapter);
        }

    }
}
