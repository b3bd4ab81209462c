/*
 * Shows one numbered cell for each string in a list inside a RecyclerView. Cells are inflated from
 * adapter_special_item and bound through GridViewHolder. Only the row number is written into a
 * cell; the list decides how many cells there are.
 */
package com.project.higer.learndriveplatform.subjectQuestion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;

import java.util.ArrayList;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.GridViewHolder> {

    private Context context;
    private ArrayList<String> mDatas;

    public SpecialAdapter(Context context,ArrayList<String> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout parameters set on the layout's root are not
        // applied to the cell.
        View view = View.inflate(context, R.layout.adapter_special_item, null);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        mDatas.get(position);
        holder.setViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of an exception.
        if (mDatas != null)
            return mDatas.size();
        else
            return 0;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.special_circle_tv)
        TextView special_circle_tv;
        @BindView(R.id.special_desc_tv)
        TextView special_desc_tv;
        @BindView(R.id.special_num_tv)
        TextView special_num_tv;

        GridViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        public void setViewData(int position) {
            // The number is one-based, so position 4 shows "5"; special_desc_tv and special_num_tv
            // are not set here.
            special_circle_tv.setText(""+(position+1));
        }

    }

}
