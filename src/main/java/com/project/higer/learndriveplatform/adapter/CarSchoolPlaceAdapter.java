/*
 * Lists CarSchoolInfo entries in recycled rows. Each row shows the school name, a marker when
 * nowCheck is "1", and the exam type followed by the status name. The status text is colored by
 * its value: red_00 for 退学 (withdrawn), c_dsy for 毕业 (graduated) and green_00 for anything else.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.CarSchoolInfo;

import java.util.List;

public class CarSchoolPlaceAdapter extends BaseViewAdapter<CarSchoolInfo> {
    public CarSchoolPlaceAdapter(List<CarSchoolInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row keeps its holder in the view tag, and a recycled row reads it back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_car_schools_place, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarSchoolInfo info = getItem(position);
        holder.adapterPlaceTitle.setText(info.getSchoolName());
        // INVISIBLE rather than GONE keeps the marker's space in the row whether or not it shows.
        holder.tagIv.setVisibility(info.getNowCheck().equals("1") ? View.VISIBLE : View.INVISIBLE);
        // For example, exam type "C1" with status "毕业" gives "C1 毕业".
        holder.adapterPlaceTitle2.setText(String.format("%s %s", info.getExamType(), info.getCurStatusName()));
        // Each branch sets a color, so a recycled row never keeps the previous entry's color.
        if (info.getCurStatusName().equals("退学")) {
            holder.adapterPlaceTitle2.setTextColor(ContextCompat.getColor(context, R.color.red_00));
        } else if (info.getCurStatusName().equals("毕业")) {
            holder.adapterPlaceTitle2.setTextColor(ContextCompat.getColor(context, R.color.c_dsy));
        } else {
            holder.adapterPlaceTitle2.setTextColor(ContextCompat.getColor(context, R.color.green_00));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_place_title)
        TextView adapterPlaceTitle;
        @BindView(R.id.adapter_place_title_2)
        TextView adapterPlaceTitle2;
        @BindView(R.id.tag_iv)
        ImageView tagIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
