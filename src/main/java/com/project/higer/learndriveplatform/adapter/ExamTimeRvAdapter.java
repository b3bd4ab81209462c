/*
 * Shows date strings as selectable cells, each with a week label and a month-day label taken from
 * Common, and keeps one cell highlighted. position holds the selected index. A tap stores the
 * tapped index and rebinds every cell through notifyDataSetChanged. Binding the selected cell
 * paints it blue with white text and passes its raw date string to OnItemClickListener, while the
 * other cells get a white background and textcolor text.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.common.Common;

import java.util.ArrayList;

public class ExamTimeRvAdapter extends RecyclerView.Adapter<ExamTimeRvAdapter.Holder> {

    private Context context;
    private ArrayList<String> mDatas;
    private OnItemClickListener listener;
    /**
     * Index of the highlighted cell; it starts at 0, so the first date is selected before any tap.
     */
    private int position=0;

    public ExamTimeRvAdapter(Context context, ArrayList<String> datas, OnItemClickListener listener) {
        this.context = context;
        this.mDatas = datas;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        Holder holder = new Holder(View.inflate(context,R.layout.adapter_recode_date,null));

        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int i) {
        String today= Common.formatMonthDay(mDatas.get(i));
        String week= Common.getWeek(mDatas.get(i));

        holder.date.setText(week);
        holder.tv.setText(today);

        holder.relative.setOnClickListener(v -> {
            // The lambda captures the bind-time index i, and the full rebind that follows keeps
            // each captured index current.
            position=i;
            notifyDataSetChanged();
        });
        if (i==position){
            // The listener fires on every bind of the selected cell, not only on taps, so it also
            // hears the initial selection of the first date and hears it again whenever that cell
            // is rebound.
            if (listener!=null){
                listener.onItemClick(mDatas.get(i));
            }
            holder.relative.setBackgroundResource(R.drawable.adapter_r_10_blue_bg);
            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.relative.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.date.setTextColor(context.getResources().getColor(R.color.textcolor));
            holder.tv.setTextColor(context.getResources().getColor(R.color.textcolor));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private LinearLayout relative;
        private TextView date,tv;

        public Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            date = itemView.findViewById(R.id.date);
            relative = itemView.findViewById(R.id.line);

        }
    }

    public interface  OnItemClickListener{
        void onItemClick(String data);
    }
}
