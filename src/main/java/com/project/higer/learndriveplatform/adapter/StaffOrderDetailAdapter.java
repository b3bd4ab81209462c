/*
 * Supplies rows for a staff order detail list. getView inflates adapter_staff_order_detail afresh
 * for every position and returns it. ViewHolder declares the row's coach text views and its cancel
 * and call buttons, which ButterKnife fills when a holder is built on a row view.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;

import java.util.List;

public class StaffOrderDetailAdapter extends BaseViewAdapter {
    public StaffOrderDetailAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return View.inflate(context, R.layout.adapter_staff_order_detail, null);
    }

    static
    class ViewHolder {
        @BindView(R.id.coach_name_and_subject_tv)
        TextView coachNameAndSubjectTv;
        @BindView(R.id.coach_time_tv)
        TextView coachTimeTv;
        @BindView(R.id.coach_time_2_tv)
        TextView coachTime2Tv;
        @BindView(R.id.cancel_order_btn)
        Button cancelOrderBtn;
        @BindView(R.id.call_phone_btn)
        Button callPhoneBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
