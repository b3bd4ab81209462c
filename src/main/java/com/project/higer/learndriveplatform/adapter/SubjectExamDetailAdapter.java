/*
 * Renders one row per SubjectExamInfo.Builder in an exam-progress list, and the row's header text
 * picks the layout. A row headed "考试" shows exam time, place, notes, status and result. Every
 * other row shows an application step, and its apply-for state picks the label, color and
 * visibility of a status text. Only state 2 makes that text a tappable button, and its tap goes
 * through the adapter's own onClick to the MyOnClickListener given at construction. The view
 * fields are shared references that initView refills from each row's ViewHolder before convert
 * writes to them.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SubjectExamInfo;

import java.util.List;

/**
 * The adapter is its own click listener, so one instance forwards taps from the button of any row.
 */
public class SubjectExamDetailAdapter extends CommonAdapter<SubjectExamInfo.Builder> implements View.OnClickListener {

    /**
     * Receives apply-button taps. It may be null, in which case taps are ignored.
     */
    private MyOnClickListener listener;

    public SubjectExamDetailAdapter(Context context, List<SubjectExamInfo.Builder> list, int resId,
                                    MyOnClickListener listener) {
        super(context, list, resId);
        this.listener = listener;
    }

    /**
     * These fields point at the views of whichever row convert is binding now. They are
     * overwritten for every row, so they are only meaningful inside a convert call.
     */
    private CheckBox adapter_subExam_cb;
    private TextView adapter_subExam_tv_1;//申请时间    考试时间
    private TextView adapter_subExam_tv_2;//审核时间    考试地点
    private TextView adapter_subExam_tv_3;//注意事项
    private TextView adapter_subExam_tv_4;//考试状态
    private TextView adapter_subExam_tv_5;//考试结果
    private TextView adapter_subExam_tv_6;//未通过原因
    private TextView adapter_subExam_btn_tv;
    private View adapter_subExam_line;

    /**
     * Must run first in convert, so the fields point at this row's views and not at those of a row
     * bound earlier.
     */
    private void initView(ViewHolder vh) {
        adapter_subExam_cb = vh.getView(R.id.adapter_subExam_cb);
        adapter_subExam_tv_1 = vh.getView(R.id.adapter_subExam_tv_1);
        adapter_subExam_tv_2 = vh.getView(R.id.adapter_subExam_tv_2);
        adapter_subExam_tv_3 = vh.getView(R.id.adapter_subExam_tv_3);
        adapter_subExam_tv_4 = vh.getView(R.id.adapter_subExam_tv_4);
        adapter_subExam_tv_5 = vh.getView(R.id.adapter_subExam_tv_5);
        adapter_subExam_tv_6 = vh.getView(R.id.adapter_subExam_tv_6);
        adapter_subExam_btn_tv = vh.getView(R.id.adapter_subExam_btn_tv);
        adapter_subExam_line = vh.getView(R.id.adapter_subExam_line);
    }

    @Override
    public void convert(ViewHolder vh, SubjectExamInfo.Builder builder, int position) {
        initView(vh);
        if (builder != null) {
            adapter_subExam_cb.setText(builder.getNameHeader());
            if (builder.getNameHeader().equals("考试")) {
                // In the exam branch the status button is removed from the layout and the
                // connector line is hidden. Details are filled only when an exam date/time is
                // present; otherwise the row shows just its header.
                adapter_subExam_btn_tv.setVisibility(View.GONE);
                adapter_subExam_line.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(builder.getExamDatetime())) {
                    adapter_subExam_cb.setChecked(true);
                    adapter_subExam_tv_1.setText("考试时间：" + builder.getExamDatetime());//考试时间
                    adapter_subExam_tv_1.setVisibility(View.VISIBLE);

                    adapter_subExam_tv_2.setText("考试地点：" + builder.getExamPlace());//考试地点
                    adapter_subExam_tv_2.setVisibility(View.VISIBLE);

                    adapter_subExam_tv_3.setText("注意事项：" + builder.getExamAnnouncements());//注意事项
                    adapter_subExam_tv_3.setVisibility(View.VISIBLE);

                    // Status 0 means not taken and 1 means taken. Any other code leaves the text
                    // unchanged but still makes the view visible.
                    if (builder.getExamStatus() == 0) {//考试状态        已考试：1 未考试：0
                        adapter_subExam_tv_4.setText("考试状态：未考试");//考试状态
                    } else if (builder.getExamStatus() == 1) {
                        adapter_subExam_tv_4.setText("考试状态：已考试");//考试状态
                    }
                    adapter_subExam_tv_4.setVisibility(View.VISIBLE);

                    // Result 0 also reveals the unpassed-reason line. Result 1 does not touch that
                    // line.
                    if (builder.getExamResult() == 0) {//考试结果        已通过：1 未通过：0
                        adapter_subExam_tv_5.setText("考试结果：未通过");//考试结果
                        adapter_subExam_tv_6.setText("未通过原因：" + builder.getExamUnpassReason());//未通过原因
                        adapter_subExam_tv_6.setVisibility(View.VISIBLE);
                    } else if (builder.getExamResult() == 1) {
                        adapter_subExam_tv_5.setText("考试结果：已通过");//考试结果
                    }
                    adapter_subExam_tv_5.setVisibility(View.VISIBLE);

                }
            } else {
                // Application rows show the connector line and put the step name in the first text
                // line. State 3 later replaces that name with the application time.
                adapter_subExam_line.setVisibility(View.VISIBLE);
                adapter_subExam_tv_1.setText(builder.getName());
                switch (builder.getApplyForState()) {
                    case -1:
                        // For state -1 the status text is hidden with INVISIBLE, so it still takes
                        // up its space in the row.
                        adapter_subExam_btn_tv.setVisibility(View.INVISIBLE);
                        break;
                    case 0:
                        // State 0 means rejected: the box is checked, the line is hidden, and a
                        // plain red label is shown with the review time and review comment.
                        adapter_subExam_cb.setChecked(true);
                        adapter_subExam_line.setVisibility(View.INVISIBLE);

                        adapter_subExam_btn_tv.setVisibility(View.VISIBLE);
                        adapter_subExam_btn_tv.setBackground(null);//设置文本背景
                        adapter_subExam_btn_tv.setText("审核未通过");//按钮文本
                        adapter_subExam_btn_tv.setTextColor(ContextCompat.getColor(mContext, R.color.red_1));

                        adapter_subExam_tv_2.setText("审核时间：" + builder.getApplyForTime());
                        adapter_subExam_tv_2.setVisibility(View.VISIBLE);

                        adapter_subExam_tv_3.setText("审核意见：" + builder.getUnpassReason());
                        adapter_subExam_tv_3.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // State 1 means approved: a green label and the review time are shown, and
                        // the checkbox is not changed.
                        adapter_subExam_btn_tv.setVisibility(View.VISIBLE);
                        adapter_subExam_btn_tv.setBackground(null);//设置文本背景
                        adapter_subExam_btn_tv.setText("审核通过");//按钮文本
                        adapter_subExam_btn_tv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1));

                        adapter_subExam_tv_2.setText("审核时间：" + builder.getApplyForTime());
                        adapter_subExam_tv_2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // State 2 is the only one that gets the button background and this adapter
                        // as click listener. Its text is not set here.
                        adapter_subExam_cb.setChecked(true);
                        adapter_subExam_btn_tv.setVisibility(View.VISIBLE);
                        adapter_subExam_btn_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_subject_exam_btn_bg));
                        adapter_subExam_btn_tv.setOnClickListener(this);
                        break;
                    case 3:
                        // State 3 means applied: a green label is shown, and the application time
                        // overwrites the name set in the first line above.
                        adapter_subExam_btn_tv.setVisibility(View.VISIBLE);
                        adapter_subExam_btn_tv.setBackground(null);//设置文本背景
                        adapter_subExam_btn_tv.setText("已申请");//按钮文本
                        adapter_subExam_btn_tv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1));

                        adapter_subExam_tv_1.setText("申请时间：" + builder.getApplyForTime());
                        break;
                    case 4:
                        // State 4 means under review: the box is checked and a blue label is
                        // shown.
                        adapter_subExam_cb.setChecked(true);
                        adapter_subExam_btn_tv.setVisibility(View.VISIBLE);
                        adapter_subExam_btn_tv.setBackground(null);//设置文本背景
                        adapter_subExam_btn_tv.setText("审核中");//按钮文本
                        adapter_subExam_btn_tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1));
                        break;
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onApplyForClick();
    }

    /**
     * Callback fired when the state-2 apply button of a row is tapped.
     */
    public interface MyOnClickListener {
        void onApplyForClick();
    }
}
