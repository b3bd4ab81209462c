/*
 * Fills list rows for mock-exam result entries, keeping each row's views in a ViewHolder stored in
 * the row's tag. The today string given to the constructor picks how the leading badge or count
 * column looks. The title and count text are then set the same way in every mode.
 */
package com.project.higer.learndriveplatform.subjectQuestion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.adapter.BaseViewAdapter;
import com.project.higer.learndriveplatform.bean.MockResultInfo;

import java.util.List;

public class ExamTypeAdapter extends BaseViewAdapter<MockResultInfo> {

    public ExamTypeAdapter(List<MockResultInfo> list, Context context, String today) {
        super(list, context,today);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and bound only when no recycled view is passed in; otherwise the
        // holder saved by setTag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_exam_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MockResultInfo mockResultInfo = list.get(position);

        // today must not be null, since a switch on a null String throws; a value that matches no
        // case leaves the badge and count views as the layout set them.
        switch (today){
            case "FALSE":
                // Both circle branches show the one-based row number, so position 0 shows "1";
                // they differ only in background shape.
                viewHolder.adapter_circle_tv.setBackgroundResource(R.drawable.shape_circle2);
                viewHolder.adapter_circle_tv.setText(""+(position+1));
                viewHolder.adapter_circle_tv.setVisibility(View.VISIBLE);
                viewHolder.adapter_iv.setVisibility(View.GONE);
                break;
            case "COLLECTION":
            case "chapter":
                viewHolder.adapter_circle_tv.setBackgroundResource(R.drawable.shape_circle);
                viewHolder.adapter_circle_tv.setText(""+(position+1));
                viewHolder.adapter_circle_tv.setVisibility(View.VISIBLE);
                viewHolder.adapter_iv.setVisibility(View.GONE);
                break;
            case "SCORE":
                viewHolder.activityOneTv.setVisibility(View.GONE);
                viewHolder.exam_type_num_tv.setVisibility(View.VISIBLE);
                // The count moves to exam_type_num_tv with the suffix 项, so a count of 3 reads
                // "3项"; activityOneTv still gets its text below while hidden.
                viewHolder.exam_type_num_tv.setText(mockResultInfo.getCount()+"项");
                break;
        }

        viewHolder.adapterTitle.setText(mockResultInfo.getStflName());
        viewHolder.activityOneTv.setText(String.valueOf(mockResultInfo.getCount()));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_title)
        TextView adapterTitle;
        @BindView(R.id.activity_one_tv)
        TextView activityOneTv;
        @BindView(R.id.adapter_iv)
        ImageView adapter_iv;
        @BindView(R.id.adapter_circle_tv)
        TextView adapter_circle_tv;
        @BindView(R.id.exam_type_num_tv)
        TextView exam_type_num_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
