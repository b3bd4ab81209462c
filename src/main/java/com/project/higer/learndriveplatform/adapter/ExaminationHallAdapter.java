/*
 * Lists exam halls, one row per ExamRoomInfo, showing a rounded image, the name, an introduction,
 * an optional distance and a route section; a tap on the phone text opens the dialer. getView
 * reuses a recycled row when one is passed in and finds its holder through the view tag; otherwise
 * it inflates the layout and stores a new holder as the tag. Each view is set or hidden on every
 * call, so a recycled row does not keep its previous item's content.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.ExamRoomInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.List;

public class ExaminationHallAdapter extends BaseViewAdapter<ExamRoomInfo> {

    public ExaminationHallAdapter(List<ExamRoomInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_examination_hall_layout, null);
            holder = new ViewHolder(convertView);
            // The else branch reads this tag back, so a recycled row needs no new view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ExamRoomInfo info = getItem(position);
        if (TextUtils.isEmpty(info.getOrgImgUrl())) {
            // Clearing the bitmap stops a recycled row from showing the previous hall's image when
            // this hall has no URL.
            holder.carIv.setImageBitmap(null);
        } else {
            GlideManager.displayRoundImage(info.getOrgImgUrl(), holder.carIv, 4);
        }
        holder.carSchoolNameTv.setText(info.getSchoolName());
        holder.car_school_content_tv.setText(info.getOrgIntroduce());

        // The route section shows only when the video list is non-null and has at least one entry.
        if (info.getVideoList() != null && info.getVideoList().size() > 0) {
            holder.id_route_lay.setVisibility(View.VISIBLE);
        } else {
            holder.id_route_lay.setVisibility(View.GONE);
        }
        if (info.getDistance() != null) {
            holder.carSchoolPosTv.setVisibility(View.VISIBLE);
            holder.carSchoolPosTv.setText(info.getDistance());
        } else {
            holder.carSchoolPosTv.setVisibility(View.GONE);
        }

        //电话拨打
        holder.carSchoolPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取手机拨号界面的意图
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself. If no app handles it, the catch shows a long toast instead.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    //设置数据
                    intent.setData(Uri.parse("tel:" + info.getTelephone()));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context,"您的手机不支持直接拨打电话",Toast.LENGTH_LONG).show();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.car_iv)
        ImageView carIv;
        @BindView(R.id.car_school_name_tv)
        TextView carSchoolNameTv;
        @BindView(R.id.car_school_pos_tv)
        TextView carSchoolPosTv;
        @BindView(R.id.car_school_phone_tv)
        TextView carSchoolPhoneTv;
        @BindView(R.id.car_school_content_tv)
        TextView car_school_content_tv;
        @BindView(R.id.id_routed_lay)
        LinearLayout id_route_lay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
