/*
 * Fills each training time slot of a coach from a SchoolTimelistDetailsBean: the begin-end time,
 * the sign-in count, a status label with text colors, and a sign-in badge. The status label
 * depends on whether the day passed in as today is the current date, an ended day or a coming day.
 * cancelTv, signTv and endTv apply the shared color schemes. The day string is handed to
 * BaseViewAdapter through the constructor and read back as today in getView.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.MoreCoachInfo;
import com.project.higer.learndriveplatform.common.Common;

import java.util.List;

/**
 * 教练列表中的培训时间adapter
 */
public class MoreCoachTrainTimeAdapter extends BaseViewAdapter<MoreCoachInfo.SchoolTimelistDetailsBean> {

    /**
     * The constructor is package-private, so only code in this package can build the adapter.
     * today is the day the slots belong to, and it is compared with Common.getCurrentDate() for
     * every row.
     */
    MoreCoachTrainTimeAdapter(List<MoreCoachInfo.SchoolTimelistDetailsBean> list, Context context, String today) {
        super(list, context,today);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_train_time, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MoreCoachInfo.SchoolTimelistDetailsBean scheduleBean = list.get(i);
        viewHolder.timeTv.setText(scheduleBean.getBeginTime() + "-" + scheduleBean.getEndTime());
        viewHolder.studentTv.setText("签到人数 " + scheduleBean.getSignCount());
        // equals is called on the current-date string, so a null today only fails the match and
        // falls to the else branch.
        if (Common.getCurrentDate().equals(today)) {
            // A switch on a String throws NullPointerException when getStatus() returns null.
            // Statuses other than 1 to 4 match no case and leave startTv's text and color
            // unchanged by this switch.
            switch (scheduleBean.getStatus()) {
                case "1":
                    signTv(viewHolder);
                    break;
                case "2":
                    viewHolder.startTv.setText("已取消");
                    cancelTv(viewHolder, 2);
                    break;
                case "3":
                    // In-progress slots color only startTv, using the literal #ffc600.
                    viewHolder.startTv.setText("进行中");
                    viewHolder.startTv.setTextColor(Color.parseColor("#ffc600"));
                    break;
                case "4":
                    endTv(viewHolder);
                    break;
            }
        } else {
            // When isDayAfter is true, the whole row shows as ended in gray. Otherwise the row
            // is read as a coming day, and only a cancelled status (2) is kept.
            if (Common.isDayAfter(Common.getCurrentDate(), today)) {
                cancelTv(viewHolder, 0);
            } else {
                if (scheduleBean.getStatus().equals("2")) {
                    viewHolder.startTv.setText("已取消");
                    cancelTv(viewHolder, 2);
                } else {
                    cancelTv(viewHolder, 1);
                }
            }
        }

        // The sign-in badge is set on every path. "1" reads as signed in with adapter_time_bg, "2"
        // as not signed in, and any other value as signed out; the last two use the gray
        // background. A null value throws as in the status switch.
        switch (scheduleBean.getIfSign()) {
            case "1":
                viewHolder.signTv.setBackgroundResource(R.drawable.adapter_time_bg);
                viewHolder.signTv.setText("已签到");
                break;
            case "2":
                viewHolder.signTv.setBackgroundResource(R.drawable.adapter_time_un_sign_gray_bg);
                viewHolder.signTv.setText("未签到");
                break;
            default:
                viewHolder.signTv.setBackgroundResource(R.drawable.adapter_time_un_sign_gray_bg);
                viewHolder.signTv.setText("已签退");
                break;
        }
        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.start_tv)
        TextView startTv;
        @BindView(R.id.student_tv)
        TextView studentTv;
        @BindView(R.id.sign_tv)
        TextView signTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*  0 结束  1未开始 2已取消*/
    private void cancelTv(ViewHolder viewHolder, int i) {
        // Any mode other than 0 or 1 leaves startTv's text to the caller, which is why the status
        // 2 paths set 已取消 before calling. In every mode, all three text views then turn gray_d5.
        if (i == 0) {
            viewHolder.startTv.setText("已结束");
        } else if (i == 1) {
            viewHolder.startTv.setText("未开始");
        }
        viewHolder.startTv.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
        viewHolder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
        viewHolder.studentTv.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
    }

    /**
     * Used for status 1 on the current day: all three text views turn black and startTv reads as
     * not started.
     */
    private void signTv(ViewHolder viewHolder) {
        viewHolder.startTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        viewHolder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        viewHolder.studentTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        viewHolder.startTv.setText("未开始");
    }

    /**
     * Used for status 4 on the current day: startTv takes score_bt while the time and count stay
     * black, unlike cancelTv's all-gray ended look.
     */
    private void endTv(ViewHolder viewHolder) {
        viewHolder.startTv.setTextColor(ContextCompat.getColor(context, R.color.score_bt));
        viewHolder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        viewHolder.studentTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        viewHolder.startTv.setText("已结束");
    }

}
