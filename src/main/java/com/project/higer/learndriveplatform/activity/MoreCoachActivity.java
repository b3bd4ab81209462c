/*
 * Lists coach groups for a subject on a chosen day, with buttons to step one day back or forward.
 * Every resume reloads today's list, and it greys out and disables the previous-day button. http
 * writes the date into the date label before requesting GET_CURRENT_STUDENT_COACH_GROUP. The reply
 * fills the list through a TrainTimeNameAdapter that is given that date and the subject. The date
 * label is the shared state: the click handler reads it to compute the neighbouring day.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.TrainTimeNameAdapter;
import com.project.higer.learndriveplatform.bean.MoreCoachInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreCoachActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.fragment_two_date_tv)
    TextView fragmentTwoDateTv;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.fragment_two_up_day_ll)
    LinearLayout fragment_two_up_day_ll;

    /**
     * Subject type from the starting intent; it is sent with every request and handed to each new
     * adapter.
     */
    private String subject;

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        subject = getIntent().getStringExtra("subject");

        // Shows today's date at once; onResume sets it again when it loads the list.
        fragmentTwoDateTv.setText(Common.getCurrentDate());

    }

    @Override
    protected int getTitleBarId() {
        return R.id.more_coach_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_more_coach;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen always resets to today, so any day the user had moved to is
        // dropped.
        http(Common.getCurrentDate());
        setDayBg(fragment_two_up_day_ll, 0, this);
        fragment_two_up_day_ll.setClickable(false);
    }

    private void http(String time) {

        // The label is set first because the request's currentDate and the adapter's date are both
        // read back from it.
        fragmentTwoDateTv.setText(time);

        Map<String, String> param = new HashMap<>();
        param.put("subjectType", subject);
        param.put("currentDate", fragmentTwoDateTv.getText().toString());
        param.put("currentTime", time);

        HttpRequestHelper.getRequest(MoreCoachActivity.this, Constant.GET_CURRENT_STUDENT_COACH_GROUP, param, new JsonCallback<BaseResponse<List<MoreCoachInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<MoreCoachInfo>>> response) {
                List<MoreCoachInfo> data = response.body().getData();
                String date = fragmentTwoDateTv.getText().toString();
                TrainTimeNameAdapter trainTimeNameAdapter = new TrainTimeNameAdapter(data, MoreCoachActivity.this, date, subject);
                lv.setAdapter(trainTimeNameAdapter);
            }
        });
    }

    @OnClick({R.id.fragment_two_up_day_ll, R.id.fragment_two_next_day_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_two_up_day_ll:
                // The day before the label is loaded first, and the checks below then read the
                // updated label. If Common.isSameDayOrAfter finds today on or after the shown day,
                // the button is greyed and disabled. If the shown day is after today, it stays
                // green and clickable.
                http(Common.getUpDay(fragmentTwoDateTv.getText().toString()));

                if (Common.isSameDayOrAfter(Common.getCurrentDate(), fragmentTwoDateTv.getText().toString())) {//当前之前设置不可点击
                    setDayBg(fragment_two_up_day_ll, 0, this);
                    fragment_two_up_day_ll.setClickable(false);
                } else if (Common.isDayAfter(fragmentTwoDateTv.getText().toString(), Common.getCurrentDate())) {//当前之后设置可点击
                    setDayBg(fragment_two_up_day_ll, 1, this);
                    fragment_two_up_day_ll.setClickable(true);
                }
                break;
            case R.id.fragment_two_next_day_ll:
                // Moving forward re-enables the back button unconditionally before the next day is
                // loaded.
                setDayBg(fragment_two_up_day_ll, 1, this);
                fragment_two_up_day_ll.setClickable(true);
                http(Common.getNextDay(fragmentTwoDateTv.getText().toString()));
                break;
        }
    }

    //设置背景按钮
    protected void setDayBg(LinearLayout ll, int type, Context context) {
        // A type of 0 paints the grey disabled colour and any other value paints green; a null
        // layout is ignored.
        if (ll != null) {
            if (type == 0)
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_d5));
            else
                ll.setBackgroundColor(ContextCompat.getColor(context, R.color.green_0e));
        }
    }
}
