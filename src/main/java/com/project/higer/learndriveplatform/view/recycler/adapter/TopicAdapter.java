/*
 * Shows one numbered cell per answer in the list and styles each cell from the night flag, the
 * selected position and the answer's state. Each bind first applies the default style, then the
 * selection style, then the state style, so later steps override earlier ones. A click reports the
 * holder and position to the listener and then moves the selection, which redraws every cell.
 */
package com.project.higer.learndriveplatform.view.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;

import java.util.ArrayList;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }

    private Context mContext;
    private boolean cutNight;
    private ArrayList<AnswerInfo> mTestQuestionDatas;
    private OnTopicClickListener listener;

    /**
     * Starts at 0, so the first cell shows as selected before any click.
     */
    private int currentSel = 0;

    public TopicAdapter(Context context, ArrayList<AnswerInfo> currlist, boolean cutNight, OnTopicClickListener listener) {
        this.mContext = context;
        this.mTestQuestionDatas = currlist;
        this.listener = listener;
        this.cutNight = cutNight;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false);
        TopicViewHolder viewHolder = new TopicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        // The state is read once per bind. The checks below mean a cell with state 1 or 0 always
        // shows its answer colours, even when it is the selected cell. For example, a selected
        // cell with state 1 gets the blue "yes" background, not the selection background.
        int state = mTestQuestionDatas.get(position).getState();
        // 获取答题状态 state  = 1 正确    state = 0  错误
        holder.item_topic_text.setText((position + 1) + "");
        if (cutNight) {
            holder.item_topic_text.setTextColor(mContext.getResources().getColor(R.color.textcolor));
            holder.item_topic_text.setBackgroundResource(R.drawable.bg_topic_default_night); //背景
        } else {
            holder.item_topic_text.setTextColor(mContext.getResources().getColor(R.color.gray_2));
            holder.item_topic_text.setBackgroundResource(R.drawable.bg_topic_default); //背景
        }


        // This only overrides the default style. Any state other than 1 or 0 leaves this selection
        // look in place.
        if (currentSel == position) {
            if (cutNight) {
                holder.item_topic_text.setTextColor(mContext.getResources().getColor(R.color.textcolor));
                holder.item_topic_text.setBackgroundResource(R.drawable.bg_topic_sel_night); //背景颜色
            } else {
                holder.item_topic_text.setTextColor(mContext.getResources().getColor(R.color.gray_2));
                holder.item_topic_text.setBackgroundResource(R.drawable.bg_topic_sel); //背景颜色
            }

        }
        if (state == 1) {
            holder.item_topic_text.setTextColor(mContext.getResources().getColor(R.color.blue_1));
            holder.item_topic_text.setBackgroundResource(R.drawable.bg_topic_yes);  //背景颜色
        }
        if (state == 0) {
            holder.item_topic_text.setTextColor(mContext.getResources().getColor(R.color.red_1));
            holder.item_topic_text.setBackgroundResource(R.drawable.bg_topic_no);  //背景颜色
        }

        //*********************    item   添加点击事件      **********************************
        holder.itemView.setOnClickListener((view) -> {
            // The listener runs before the selection changes, so inside the callback getCurrentSel
            // still returns the previous cell.
            listener.onClick(holder, position);
            setCurrentSel(position);
        });
    }

    public int getCurrentSel() {
        return currentSel;
    }

    public boolean isCutNight() {
        return cutNight;
    }

    /**
     * notifyDataSetChanged rebinds all items, which clears the old highlight as well as drawing
     * the new one.
     */
    public void setCurrentSel(int currentSel) {
        this.currentSel = currentSel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTestQuestionDatas.size();
    }

    /**
     * Looks up the numbered TextView once per inflated view, so later binds reuse it.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView item_topic_text;

        public TopicViewHolder(View view) {
            super(view);
            item_topic_text = (TextView) view.findViewById(R.id.item_topic_text);
        }
    }
}
