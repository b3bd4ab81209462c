/*
 * Fills one row per StudentListInfo with its index, name, sign time and round photo, reusing
 * recycled rows through the nested ViewHolder kept in each row's tag.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.StudentListInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.List;

/**
 * 本节课已签到学员列表（adapter_student_list），行号从 1 开始。
 */
public class SignStudentAdapter extends BaseViewAdapter<StudentListInfo> {

    public SignStudentAdapter(List<StudentListInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the row is created outside the list, and its own holder
            // is attached through the tag.
            convertView = View.inflate(context, R.layout.adapter_student_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudentListInfo student = list.get(position);
        // Concatenating with an empty string makes a String; passing the int directly would pick
        // the setText overload that treats it as a string resource id. Position 0 shows 1.
        holder.idTv.setText("" + (position + 1));
        holder.nameTv.setText(student.getName());
        holder.timeTv.setText(student.getSignTime());
        GlideManager.displayCircleImage(student.getImgPath(), holder.photoIv, student.getGender());
        return convertView;
    }

    /**
     * Caches the four child views of a row, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView idTv;
        TextView nameTv;
        TextView timeTv;
        ImageView photoIv;

        public ViewHolder(View view) {
            idTv = view.findViewById(R.id.id_tv);
            nameTv = view.findViewById(R.id.name_tv);
            timeTv = view.findViewById(R.id.time_tv);
            photoIv = view.findViewById(R.id.photo_iv);
        }
    }
}
