/*
 * Fills each coach row of a list with the coach's name, photo and practice address, plus a nested
 * list of that coach's time slots. When the adapter's date equals the current date, tapping a
 * signed-in slot requests the students signed in to that slot. Those students are shown in a
 * centered dialog. Row views are reused through the holder stored as the view's tag.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.MoreCoachInfo;
import com.project.higer.learndriveplatform.bean.StudentListInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainTimeNameAdapter extends BaseViewAdapter<MoreCoachInfo> {


    public TrainTimeNameAdapter(List<MoreCoachInfo> list, Context context, String today, String
            subject) {
        super(list, context, today, subject);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final MoreCoachInfo info = list.get(i);
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its holder cached in the tag only when
        // convertView is null, otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_train_time_name, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The address text is a fixed label followed by the branch address detail.
        holder.nameTv.setText(info.getCoach());
        GlideManager.displayCircleImage(info.getCoachImg(), holder.photoIv, info.getCoachGender());
        holder.time_bottom_tv.setText("练车地址：" + info.getBranchAddrDetail());

        // A fresh slot adapter and click listener are set on every bind, so a recycled row never
        // keeps the previous coach's slots or listener.
        MoreCoachTrainTimeAdapter adapter = new MoreCoachTrainTimeAdapter(
                info.getSchoolTimelistDetails(), context, today);
        holder.timeNlv.setAdapter(adapter);

        // Today's signed-in time slots show the list of students who signed in
        holder.timeNlv.setOnItemClickListener((parent, view, position, id) -> {
            // The slot is looked up by the clicked position in the same list given to the slot
            // adapter, so positions line up. A slot counts as signed in only when its flag is the
            // string "1".
            if (Common.getCurrentDate().equals(today) && info.getSchoolTimelistDetails().get
                    (position).getIfSign().equals("1")) {
                // The query sends the coach ID as a string, the slot's ID, the current date as the
                // sign date, and the subject passed to the constructor.
                Map<String, String> map = new HashMap<>();
                map.put("coachId", info.getCoachId() + "");
                map.put("classId", info.getSchoolTimelistDetails().get(position).getId());
                map.put("signDate", Common.getCurrentDate());
                map.put("subjectType", subject + "");

                HttpRequestHelper.getRequest(context, Constant.GET_STUDENTS_LIST, map, false, new
                        JsonCallback<BaseResponse<List<StudentListInfo>>>() {

                            @Override
                            public void onSuccess(Response<BaseResponse<List<StudentListInfo>>>
                                                          response) {
                                List<StudentListInfo> studentList = response.body().getData();
                                View view1 = View.inflate(context, R.layout.dialog_coach_more,
                                        null);
                                LinearLayout linearLayout1 = view1.findViewById(R.id.title_ll);
                                LinearLayout linearLayout2 = view1.findViewById(R.id.coach_ll);
                                // The dialog layout is shared: its title section is shown and its
                                // coach section hidden so that it lists students instead.
                                linearLayout2.setVisibility(View.GONE);
                                linearLayout1.setVisibility(View.VISIBLE);
                                BuilderDialog dialog = new BuilderDialog(context).setContentView
                                        (view1).setGrvier(Gravity.CENTER);
                                ListView lv = view1.findViewById(R.id.lv);
                                SignStudentAdapter adapter = new SignStudentAdapter(studentList,
                                        context);
                                lv.setAdapter(adapter);
                                dialog.setShow();

                            }
                        });
            }
        });

        return convertView;

    }


    /**
     * The fields are filled by the generated binding class through ButterKnife.bind when the
     * holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_bottom_tv)
        TextView time_bottom_tv;
        @BindView(R.id.time_nlv)
        ListView timeNlv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

}
