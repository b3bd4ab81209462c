/*
 * Adapter for a list whose rows all show the coach-selection layout, built on BaseViewAdapter,
 * which supplies the list and the context used here.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;

import java.util.List;

public class ChooseCoachAdapter extends BaseViewAdapter {

    public ChooseCoachAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row without a parent on every call, ignoring convertView and position, so
        // every row is a fresh copy of the same layout.
        convertView = View.inflate(context, R.layout.include_choose_coach_layout, null);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.my_photo_iv)
        ImageView myPhotoIv;
        @BindView(R.id.my_name_tv)
        TextView myNameTv;
        @BindView(R.id.coach_grade_tv)
        TextView coachGradeTv;
        @BindView(R.id.go_coach_list_ll)
        LinearLayout goCoachListLl;
        @BindView(R.id.view)
        View view;

        /**
         * Fills the annotated fields from child views of view through ButterKnife, so each id must
         * exist in that layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
