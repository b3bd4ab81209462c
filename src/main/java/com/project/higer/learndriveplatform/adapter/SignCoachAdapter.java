/*
 * Shows the coaches in a sign-in list. getView either reuses a row through its tag or inflates
 * adapter_student_list and wraps it in SignStudentAdapter's ViewHolder. It then fills a one-based
 * index, the coach name, the begin–end time span and a round photo from MoreSignInfo.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.MoreSignInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.List;

public class SignCoachAdapter extends BaseViewAdapter<MoreSignInfo> {

    public SignCoachAdapter(List<MoreSignInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SignStudentAdapter.ViewHolder holder;
        // A new row keeps its holder as the view tag, so a recycled convertView gets its child
        // views back without looking them up again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_student_list, null);
            holder = new SignStudentAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SignStudentAdapter.ViewHolder) convertView.getTag();
        }
        MoreSignInfo coach = list.get(position);

        // The first row reads 1; the empty-string prefix turns the int into text, since
        // setText(int) would treat it as a resource id.
        holder.idTv.setText("" + (position + 1));
        holder.nameTv.setText(coach.getCoach());
        String start = coach.getBeginTime();
        String end = coach.getEndTime();
        holder.timeTv.setText(start + "-" + end);

        GlideManager.displayCircleImage(coach.getCoachImg(), holder.photoIv,coach.getCoachGender());

        return convertView;
    }
}
