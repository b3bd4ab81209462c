/*
 * Lists a student's exam applications and lets the user withdraw one. convert fills each row from
 * a SubjectExamInfo, picks a state label, colour and panel visibility from applicationStatus, and
 * shows the pass or fail result. The card opens a confirm dialog whose confirm button posts the
 * exam id to Constant.RECALL_APPLY. On success or error the dialog closes and the RefreshCallBack
 * given to the constructor runs so the owner can reload. enableCard and disableCard switch the
 * card between clickable orange and non-clickable grey, which decides whether the dialog can open.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SubjectExamInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.dialog.BuilderDialog;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;

import java.util.HashMap;
import java.util.List;

public class SubjectExamAdapter extends CommonAdapter<SubjectExamInfo> {

    /**
     * callBack1 goes to the CommonAdapter base and is read back as callBack; the request handlers
     * only close the dialog and refresh when it is not null.
     */
    public SubjectExamAdapter(Context context, List<SubjectExamInfo> datas, int itemLayoutId, RefreshCallBack callBack1) {
        super(context, datas, itemLayoutId, callBack1);
    }

    @Override
    public void convert(ViewHolder holder, final SubjectExamInfo info, int pos) {
        final TextView applyForTimeTv = (TextView) holder.getView(R.id.subject_exam_item_apply_for_time_tv);
        final TextView stateTv = (TextView) holder.getView(R.id.subject_exam_item_state_tv);
        final TextView examTimeTv = (TextView) holder.getView(R.id.subject_exam_item_exam_time_tv);
        final TextView examCareTv = (TextView) holder.getView(R.id.subject_exam_item_exam_care_tv);
        final TextView examCountTv = (TextView) holder.getView(R.id.subject_exam_item_exam_count_tv);
        final TextView examPlaceTv = (TextView) holder.getView(R.id.subject_exam_item_exam_place_tv);
        final TextView examAddressTv = (TextView) holder.getView(R.id.subject_exam_item_exam_address_tv);
        final TextView resultTv = (TextView) holder.getView(R.id.subject_exam_item_result_tv);
        final LinearLayout llUnPass = holder.getView(R.id.unpass_ll);
        final TextView tvUnPass = holder.getView(R.id.subject_exam_item_tv);
        CardView cardView = holder.getView(R.id.cv);
        final TextView tvNext = holder.getView(R.id.cv_tv);
        LinearLayout llBottom = holder.getView(R.id.ll);
        // setOnClickListener also makes the card clickable, so enableCard or disableCard in the
        // switch below must run after it to set the real state. For a status outside 1 to 9 the
        // card stays clickable.
        cardView.setOnClickListener(view -> {
            View dialogView = View.inflate(mContext, R.layout.dialog_is_sign_layout, null);
            TextView textView = (TextView) dialogView.findViewById(R.id.dialog_car_type_content);
            Button trueBtn = (Button) dialogView.findViewById(R.id.dialog_car_type_true_btn);
            Button falseBtn = (Button) dialogView.findViewById(R.id.dialog_car_type_false_btn);
            LinearLayout llMsg = (LinearLayout) dialogView.findViewById(R.id.ll_msg);
            LinearLayout ll = (LinearLayout) dialogView.findViewById(R.id.ll);
            // The dialog is built and shown at once; setOutSideDismiss lets a touch outside it
            // close it as well.
            BuilderDialog dialog = new BuilderDialog(mContext).setContentView(dialogView).setGrvier(Gravity.CENTER).setShow();
            dialog.setOutSideDismiss();
            textView.setText("您确定要撤回考试申请吗？");
            // Cancel only closes the dialog and sends nothing.
            falseBtn.setOnClickListener(view1 -> {
                if (dialog != null) {
                    dialog.setDismiss();
                }
            });

            trueBtn.setOnClickListener(view1 -> {
                HashMap<String, String> params = new HashMap<>();
                // Only the exam id is posted, taken from the info this row was last bound with.
                params.put("examId", info.getId());
                HttpRequestHelper.postRequest(mContext, Constant.RECALL_APPLY, params, new JsonCallback<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        response.message();
                        if (callBack != null && dialog != null) {
                            dialog.setDismiss();
                            callBack.callBack();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                        // Error handling mirrors success: after the base onError runs, the dialog
                        // closes and the list refreshes, so the row reloads whatever the request
                        // outcome.
                        if (callBack != null && dialog != null) {
                            dialog.setDismiss();
                            callBack.callBack();
                            response.message();
                        }
                    }
                });
            });
        });

        final ImageView ivPass = holder.getView(R.id.unpass_pass_iv);

        applyForTimeTv.setText(info.getApplicateDatetime());
        int flag = info.getApplicationStatus();
        // state starts empty, so an unknown status clears the label instead of keeping a recycled
        // row's text.
        String state = "";
        // Statuses 1 and 3, awaiting coach or school review, are the only cases that call
        // enableCard, so only those rows can be withdrawn. Statuses 2 and 4 open the rejection
        // panel with the coach's or school's reason. Statuses 5 and 6 show the bottom exam-details
        // panel. Status 9 greys the card and relabels its button as withdrawn. Any other value
        // leaves visibility and colours as a reused row last set them.
        switch (flag) {
            case 1:
                state = "教练审核中";
                enableCard(cardView);
                tvNext.setText("撤回");
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1b));
                llBottom.setVisibility(View.GONE);
                llUnPass.setVisibility(View.GONE);
                break;
            case 2:
                state = "教练审核未通过";
                tvNext.setText("撤回");
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_fe));
                llBottom.setVisibility(View.GONE);
                disableCard(cardView, ivPass);
                llUnPass.setVisibility(View.VISIBLE);
                tvUnPass.setText(info.getCoachUnpassReason());
                break;
            case 3:
                state = "驾校待审核";
                tvNext.setText("撤回");
                enableCard(cardView);
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1b));
                llBottom.setVisibility(View.GONE);
                llUnPass.setVisibility(View.GONE);
                break;
            case 4:
                state = "驾校审核未通过";
                tvNext.setText("撤回");
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_fe));
                disableCard(cardView, ivPass);
                llBottom.setVisibility(View.GONE);
                llUnPass.setVisibility(View.VISIBLE);
                tvUnPass.setText(info.getSchoolUnpassReason());
                break;
            case 5:
                state = "报名成功待考试";
                tvNext.setText("撤回");
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1b));
                disableCard(cardView, ivPass);
                llBottom.setVisibility(View.VISIBLE);
                llUnPass.setVisibility(View.GONE);
                break;
            case 6:
                state = "考试结束";
                tvNext.setText("撤回");
                disableCard(cardView, ivPass);
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1b));
                llUnPass.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            case 7:
                state = "已预约待确认";
                tvNext.setText("撤回");
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1b));
                disableCard(cardView, null);
                llUnPass.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case 8:
                state = "预约失败";
                disableCard(cardView, ivPass);
                tvNext.setText("撤回");
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_fe));
                llUnPass.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case 9:
                state = "已撤回";
                tvNext.setText("已撤回");
                llUnPass.setVisibility(View.GONE);
                stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_fe));
                disableCard(cardView, ivPass);
                llBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        stateTv.setText(state);
        examTimeTv.setText(info.getExamDatetime());
        examAddressTv.setText(info.getExamPlace());
        examCareTv.setText(info.getExamAnnouncements());
        examCountTv.setText(info.getExamSession());
        examPlaceTv.setText(info.getExaminationPlaceName());
        // An examResult of 0 shows the fail label and stamp and 1 shows pass. Any other value
        // blanks the text and makes the stamp INVISIBLE, which keeps its space in the layout.
        if (info.getExamResult() == 0) {
            resultTv.setText("未通过");
            resultTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_fe));
            ivPass.setVisibility(View.VISIBLE);
            ivPass.setImageResource(R.mipmap.pic_weitongguo);
        } else if (info.getExamResult() == 1) {
            resultTv.setTextColor(ContextCompat.getColor(mContext, R.color.green_1b));
            resultTv.setText("已通过");
            ivPass.setVisibility(View.VISIBLE);
            ivPass.setImageResource(R.mipmap.pic_yitonguo);
        } else {
            resultTv.setText("");
            ivPass.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the card clickable and orange, so a tap reaches the listener set in convert and opens
     * the recall dialog.
     */
    private void enableCard(CardView cv) {
        cv.setClickable(true);
        cv.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.orange_fc));
    }

    /**
     * Turns clickability off and greys the card, so taps no longer open the recall dialog for this
     * row.
     */
    private void disableCard(CardView cv, ImageView ivPass) {
        cv.setClickable(false);
        cv.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_0e));
    }

    /**
     * Called after a recall request finishes, on both success and error, so the owner can reload
     * the application list.
     */
    public interface RefreshCallBack {
        void callBack();
    }
}
