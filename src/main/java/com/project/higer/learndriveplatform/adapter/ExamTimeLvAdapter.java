/*
 * Lists exam time slots as rows with a date, a booked/maximum count and a checkbox, with at most
 * one row ticked at a time. checkedPos holds the chosen row index, or -1 for none. convert ticks
 * only the row whose index matches it, and a checkbox tap updates checkedPos and reports it
 * through MyCallback. The view fields are reassigned on every convert call, so they point at the
 * last row drawn.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.RoomTimeInfo;

import java.util.List;

public class ExamTimeLvAdapter extends CommonAdapter<RoomTimeInfo> {

    /**
     * -1 means no row is selected, so before any tap every checkbox is drawn unticked.
     */
    private int checkedPos = -1;
    public ExamTimeLvAdapter(Context context, List<RoomTimeInfo> mData, int itemLayoutId, MyCallback myCallback) {
        super(context, mData, itemLayoutId);
        this.callback = myCallback;
    }

    private TextView exam_time_tv,exam_time_num_tv;
    private CheckBox exam_time_cb;
    private MyCallback callback;

    @Override
    public void convert(ViewHolder helper, final RoomTimeInfo info, final int position) {
        exam_time_tv = helper.getView(R.id.exam_time_tv);
        exam_time_num_tv = helper.getView(R.id.exam_time_num_tv);
        exam_time_cb = helper.getView(R.id.exam_time_cb);

        exam_time_tv.setText(info.getShowOrderDate());
        // With a total of 3 and a maximum of 10, the row shows "3/10".
        exam_time_num_tv.setText(info.getTotalNum()+"/"+info.getMaxOrderNum());

        if(checkedPos==position){
            // 对勾
            exam_time_cb.setChecked(true);
        }else{
            // 叉
            exam_time_cb.setChecked(false);
        }

        exam_time_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap that leaves the box checked selects this row; unchecking it leaves no row
                // chosen (-1). The callback refreshes the list, so other rows lose their tick.
                if(callback != null){
                    // checkedPos changes only when a callback was passed to the constructor.
                    checkedPos = ((CheckBox)v).isChecked() ? position : -1;
                    callback.onChceked(checkedPos);
                }

            }
        });

    }

    public interface  MyCallback{
        public void onChceked(int num);
    }
}
