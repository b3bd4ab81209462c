/*
 * Fills one row of a sign-in record list. For each SignRecordInfo handed in by the CommonAdapter
 * base, convert looks up six text views in the row's holder. It writes labelled values for the
 * coach, training start and end, sign-in time, sign-out time and sign-in place.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SignRecordInfo;

import java.util.List;

public class SignCalendarAdapter extends CommonAdapter<SignRecordInfo> {
    public SignCalendarAdapter(Context context, List<SignRecordInfo> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, SignRecordInfo studentInfo, int position) {
        TextView start_tv = (TextView) holder.getView(R.id.sign_calendar_start_time_tv);
        TextView signTimeTv = (TextView) holder.getView(R.id.sign_calendar_sign_time_tv);
        TextView addressTv = (TextView) holder.getView(R.id.sign_calendar_location_tv);
        TextView end_tv = (TextView) holder.getView(R.id.sign_calendar_end_time_tv);
        TextView signCoachTv = (TextView) holder.getView(R.id.sign_calendar_sign_coach_tv);
        TextView signOutTv = (TextView) holder.getView(R.id.sign_calendar_sign_time_out_tv);
        signCoachTv.setText("签到教练：" + studentInfo.getCoachName());
        start_tv.setText("训练开始时间 " + studentInfo.getBeginTime());
        signTimeTv.setText("签到时间：" + studentInfo.getSignInTime());
        signOutTv.setText("签退时间：" + studentInfo.getSignOutTime());
        // The sign-out line is first written with the value appended, then replaced by the bare
        // label when getSignOutTime is null or empty, so a missing sign-out never shows the text
        // "null" that string concatenation would produce.
        if (TextUtils.isEmpty(studentInfo.getSignOutTime())) {
            signOutTv.setText("签退时间：");
        }
        addressTv.setText("签到地点：" + studentInfo.getSignInAddress());
        end_tv.setText("训练结束时间 " + studentInfo.getEndTime());

    }
}
