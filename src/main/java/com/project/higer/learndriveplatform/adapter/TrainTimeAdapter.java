/*
 * Shows one day's training slots from SchoolTimelistDetailsBean items, each with its time range,
 * sign count, progress status and sign state. Rows are clickable and colored as live only when the
 * adapter's today value equals Common.getCurrentDate(). For any other date the row is grayed, and
 * its status comes from Common.isDayAfter and from whether the slot was cancelled. The helpers
 * cancelTv, signTv and endTv set the shared text colors and, for some codes, the status text.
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
import com.project.higer.learndriveplatform.bean.TrainPlanInfo;
import com.project.higer.learndriveplatform.common.Common;

import java.util.List;

/**
 * 签到列表 adapter
 */

public class TrainTimeAdapter extends BaseViewAdapter<TrainPlanInfo.SchoolTimelistDetailsBean> {


    public TrainTimeAdapter(List<TrainPlanInfo.SchoolTimelistDetailsBean> list, Context context,
                            String today) {
        super(list, context, today);
    }

    @Override
    public boolean isEnabled(int position) {
        // All rows are enabled or disabled together, depending only on whether today is the
        // current date.
        return Common.getCurrentDate().equals(today);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_train_time, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        TrainPlanInfo.SchoolTimelistDetailsBean detailsBean = list.get(position);

        vh.timeTv.setText(detailsBean.getBeginTime() + "-" + detailsBean.getEndTime());
        vh.studentTv.setText("签到人数" + " " + detailsBean.getSignCount());

//        (1.未开始、2.已取消、3.进行中、4.已结束)


        if (Common.getCurrentDate().equals(today)) {
            String status = detailsBean.getStatus();
            // Codes "1" to "4" map to 0 to 3. Any other code leaves i at -1, so no branch of the
            // next switch runs and the status view is left untouched.
            int i = -1;
            switch (status) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                case "4":
                    i = 3;
                    break;
            }
            switch (i) {
                case 0:
                    signTv(vh);
                    break;
                case 1:
                    // With 2, cancelTv only grays the texts; the label is set on the next line.
                    cancelTv(vh, 2);
                    vh.startTv.setText("已取消");
                    break;
                case 2:
                    vh.startTv.setText("进行中");
                    // In progress uses a fixed yellow for the status only. The time and count
                    // colors are not changed here.
                    vh.startTv.setTextColor(Color.parseColor("#ffc600"));
                    break;
                case 3:
                    endTv(vh);
                    break;
            }
        } else {
            // If Common.isDayAfter(current date, today) is true, the row reads 已结束. Otherwise it
            // reads 已取消 when status is "2" and 未开始 for any other status. All three cases are gray.
            if (Common.isDayAfter(Common.getCurrentDate(), today)) {
                cancelTv(vh, 0);
            } else {
                //已取消
                if (detailsBean.getStatus().equals("2")) {
                    vh.startTv.setText("已取消");
                    cancelTv(vh, 2);
                } else {
                    cancelTv(vh, 1);
                }

            }
        }

        String ifSign = detailsBean.getIfSign();
        // "1" means signed in and "2" means not signed in. Any other value falls to the default
        // and reads 已签退 on the gray background.
        int i = -1;
        switch (ifSign) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;

        }
        switch (i) {
            case 0:
                vh.signTv.setBackgroundResource(R.drawable.adapter_time_bg);
                vh.signTv.setText("已签到");
                break;
            case 1:
                vh.signTv.setBackgroundResource(R.drawable.adapter_time_un_sign_gray_bg);
                vh.signTv.setText("未签到");
                break;
            default:
                vh.signTv.setBackgroundResource(R.drawable.adapter_time_un_sign_gray_bg);
                vh.signTv.setText("已签退");
                break;
        }


        return convertView;
    }

    /**
     * i picks the status text: 0 gives 已结束, 1 gives 未开始, and any other value leaves the text to
     * the caller. Status, time and count are always grayed.
     */
    private void cancelTv(ViewHolder vh, int i) {
        if (i == 0) {
            vh.startTv.setText("已结束");
        } else if (i == 1) {
            vh.startTv.setText("未开始");
        }
        vh.startTv.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
        vh.timeTv.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
        vh.studentTv.setTextColor(ContextCompat.getColor(context, R.color.gray_d5));
    }

    /**
     * Live not-started look: all three texts black, and the status reads 未开始.
     */
    private void signTv(ViewHolder vh) {
        vh.startTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        vh.timeTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        vh.studentTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        vh.startTv.setText("未开始");
    }

    /**
     * Ended look for today: the status uses score_bt, and the time and count stay black.
     */
    private void endTv(ViewHolder vh) {
        vh.startTv.setTextColor(ContextCompat.getColor(context, R.color.score_bt));
        vh.timeTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        vh.studentTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        vh.startTv.setText("已结束");
    }

    static class ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.start_tv)
        TextView startTv;
        @BindView(R.id.student_tv)
        TextView studentTv;
        @BindView(R.id.sign_tv)
        TextView signTv;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
