/*
 * Supplies list rows from the adapter_daily_training_layout layout, with a ButterKnife holder for
 * the row's five time and sign text views. getView inflates a fresh row on each call and returns
 * it as inflated, without creating a holder or setting any text.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;

import java.util.List;

public class DailyTrainingAdapter extends BaseViewAdapter {


    public DailyTrainingAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.adapter_daily_training_layout,null);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.train_time_tv)
        TextView trainTimeTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.sign_and_time_tv)
        TextView signAndTimeTv;
        @BindView(R.id.study_time_tv)
        TextView studyTimeTv;
        @BindView(R.id.sign_out_and_time_tv)
        TextView signOutAndTimeTv;

        ViewHolder(View view) {
            // ButterKnife.bind finds the binding class for this holder and assigns each @BindView
            // field from the given view.
            ButterKnife.bind(this, view);
        }
    }
}
