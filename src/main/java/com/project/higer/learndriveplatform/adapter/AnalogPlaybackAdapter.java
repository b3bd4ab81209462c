/*
 * Serves rows for a BaseViewAdapter over an untyped list: each getView call inflates a new
 * adapter_analog_playback row and returns it as is. The nested ViewHolder binds the row's four
 * views through ButterKnife when constructed.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;

import java.util.List;

public class AnalogPlaybackAdapter extends BaseViewAdapter {
    public AnalogPlaybackAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null parent, the root element's layout_ attributes are not applied against the
        // list.
        convertView = View.inflate(context, R.layout.adapter_analog_playback, null);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.exam_subject_type_tv)
        TextView examSubjectTypeTv;
        @BindView(R.id.pass_exam_iv)
        ImageView passExamIv;
        @BindView(R.id.un_pass_exam_iv)
        ImageView unPassExamIv;
        @BindView(R.id.time_tv)
        ImageView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
