/*
 * Backs a list of bookable time slots from a List<TimeInfo>, inflating order_time rows and reusing
 * them through a ViewHolder kept in the view tag. Each row shows start-end, a getYyrs()/getXlrs()
 * text such as "3/8人", and labels for full, already-booked and trainer-cancelled slots. Checkbox
 * ticks are recorded in the public map keyed by row position, which callers can read to find the
 * chosen rows. isEnabled blocks rows that are booked, cancelled or full.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.TimeInfo;

import java.util.HashMap;
import java.util.List;

public class TimeAdapter extends BaseAdapter {

    /**
     * A ticked position maps to true. An unticked position is removed rather than set to false, so
     * containsKey is the test. Keys are positions, not slots.
     */
    public HashMap<Integer, Boolean> map = new HashMap<>();
    private List<TimeInfo> list;
    private Context context;

    public TimeAdapter(List<TimeInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    //重写isEnable方法设置item不可点击   false 不可点击
    @Override
    public boolean isEnabled(int position) {
        // A row is not clickable when any one of booked, trainer-cancelled or full is true.
        boolean b = super.isEnabled(position);
        if (list.get(position).isSelect() || list.get(position).isTrainerCancel()
                || list.get(position).isFull()) {
            b = false;
        }
        return b;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public TimeInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_time, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        TimeInfo timeInfo = list.get(position);
        // The leading spaces and trailing dash pair with twoTv, so a row reads like "  08:00-"
        // followed by "09:00".
        vh.oneTv.setText("  " + timeInfo.getStart() + "-");
        vh.twoTv.setText(timeInfo.getEnd());
        // Full slots show "满员"; the label is hidden for non-full slots.
        if (timeInfo.isFull()) {
            vh.studentTv.setVisibility(View.VISIBLE);
            vh.studentTv.setText("满员");
        } else {
            vh.studentTv.setVisibility(View.GONE);
        }

        //是否为已预约的培训
        if (timeInfo.isSelect()) {
            vh.studentOrder.setVisibility(View.VISIBLE);
            // Booked wins over full: the 满员 label shown above is hidden again.
            vh.studentTv.setVisibility(View.GONE);
            //当已预约处于高亮显示
            vh.oneTv.setTextColor(context.getResources().getColor(R.color.devidecolor));
            vh.twoTv.setTextColor(context.getResources().getColor(R.color.devidecolor));
            vh.fragmentOrderTwoRdOne.setBackground(context.getResources().getDrawable(R.mipmap.maxchoose));

        } else {
            vh.studentOrder.setVisibility(View.GONE);
            vh.oneTv.setTextColor(context.getResources().getColor(R.color.textcolor));
            vh.twoTv.setTextColor(context.getResources().getColor(R.color.textcolor));
            vh.fragmentOrderTwoRdOne.setBackground(context.getResources().getDrawable(R.mipmap.uncheck));
        }

        if (timeInfo.isTrainerCancel()) {
            // A trainer-cancelled row hides the booked label and shows the cancel text. The colors
            // set above stay.
            vh.studentOrder.setVisibility(View.GONE);
            vh.cancelTv.setVisibility(View.VISIBLE);
        } else {
            vh.cancelTv.setVisibility(View.GONE);
        }

        // The new listener is attached before setChecked. On a recycled row, the state change is
        // then recorded for this position and not for the position the old listener captured.
        vh.fragmentOrderTwoRdOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                map.put(position, true);
            } else {
                map.remove(position);
            }
        });
        // Restores the tick from map. Because the state matches map, the listener's put or remove
        // leaves map unchanged.
        vh.fragmentOrderTwoRdOne.setChecked(map.containsKey(position));
        // This runs after the background chosen above and replaces it, so the final image depends
        // only on whether map holds the position.
        if (map.containsKey(position)) {
            vh.fragmentOrderTwoRdOne.setBackgroundResource(R.mipmap.green_check);
        } else {
            vh.fragmentOrderTwoRdOne.setBackgroundResource(R.mipmap.uncheck);
        }

        vh.counts.setText(timeInfo.getYyrs() + "/");
        vh.total.setText(timeInfo.getXlrs() + "人");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.fragment_order_two_rd_one)
        CheckBox fragmentOrderTwoRdOne;
        @BindView(R.id.one_tv)
        TextView oneTv;
        @BindView(R.id.two_tv)
        TextView twoTv;
        @BindView(R.id.student_tv)
        TextView studentTv;
        @BindView(R.id.coach_cancel_tv)
        TextView cancelTv;
        @BindView(R.id.student_order)
        TextView studentOrder;
        @BindView(R.id.adapter_counts)
        TextView counts;
        @BindView(R.id.adapter_total)
        TextView total;
        @BindView(R.id.line)
        LinearLayout line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
