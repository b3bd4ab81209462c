/*
 * Builds list rows for playback records, reusing recycled row views through a ViewH holder stored
 * in each view's tag. Each row shows the school name, view count, time used and score. It then
 * shows one of two sections. If the record lists exam items, their names appear in up to three
 * slots, and a dot view is added when there are more than three. If no items are listed, the
 * passed section is shown instead.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.PlayBackInfo;

import java.util.List;

public class PlayBackTaAdapter extends BaseViewAdapter<PlayBackInfo> {
    public PlayBackTaAdapter(List<PlayBackInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewH holder;
        // Only a new view is inflated and bound; a recycled view already carries its holder in the
        // tag, so binding happens once per view.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_repaly_ta, null);
            holder = new ViewH(view);
            view.setTag(holder);
        } else {
            holder = (ViewH) view.getTag();
        }
        PlayBackInfo item = list.get(i);
        holder.carSchoolNameTv.setText(item.getSchoolName());
        holder.watchNumTv.setText(item.getViewNumStr()+"人观看");
        holder.payTimeTv.setText("用时："+item.getMockTime()+"分钟");
        holder.examGrassTv.setText("扣分："+item.getMockScore()+"分");
        // A null list and an empty list are both treated as all items passed.
        if (item.getExamItem() != null && item.getExamItem().size() > 0) {
            //本次考试有未通过项目
            holder.isPassLl.setVisibility(View.VISIBLE);
            holder.pass_exam_ll.setVisibility(View.GONE);
            // Each branch sets all three slots and the dot, because a recycled row keeps whatever
            // visibility the previous item left.
            if(item.getExamItem().size()==1){
                holder.oneTv.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the unused slots' space, so filled slots stay
                // in the same places.
                holder.twoTv.setVisibility(View.INVISIBLE);
                holder.threeTv.setVisibility(View.INVISIBLE);
                holder.dotTv.setVisibility(View.GONE);
                holder.oneTv.setText(item.getExamItem().get(0));
            }else if(item.getExamItem().size() == 2){
                holder.oneTv.setVisibility(View.VISIBLE);
                holder.oneTv.setText(item.getExamItem().get(0));
                holder.twoTv.setVisibility(View.VISIBLE);
                holder.twoTv.setText(item.getExamItem().get(1));
                holder.threeTv.setVisibility(View.INVISIBLE);
                holder.dotTv.setVisibility(View.GONE);
            }else if(item.getExamItem().size() == 3){
                holder.oneTv.setVisibility(View.VISIBLE);
                holder.oneTv.setText(item.getExamItem().get(0));
                holder.twoTv.setVisibility(View.VISIBLE);
                holder.twoTv.setText(item.getExamItem().get(1));
                holder.threeTv.setVisibility(View.VISIBLE);
                holder.threeTv.setText(item.getExamItem().get(2));
                holder.dotTv.setVisibility(View.GONE);
            }else{
                holder.oneTv.setVisibility(View.VISIBLE);
                holder.oneTv.setText(item.getExamItem().get(0));
                holder.twoTv.setVisibility(View.VISIBLE);
                holder.twoTv.setText(item.getExamItem().get(1));
                holder.threeTv.setVisibility(View.VISIBLE);
                holder.dotTv.setVisibility(View.VISIBLE);
                holder.threeTv.setText(item.getExamItem().get(2));
            }
        } else {
            //本次所有考试项目通过
            holder.pass_exam_ll.setVisibility(View.VISIBLE);
            holder.isPassLl.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class, which assigns
     * them directly, so they cannot be private.
     */
    static class ViewH {
        @BindView(R.id.car_school_name_tv)
        TextView carSchoolNameTv;
        @BindView(R.id.watch_num_tv)
        TextView watchNumTv;
        @BindView(R.id.pay_time_tv)
        TextView payTimeTv;
        @BindView(R.id.exam_grass_tv)
        TextView examGrassTv;
        @BindView(R.id.one_tv)
        TextView oneTv;
        @BindView(R.id.two_tv)
        TextView twoTv;
        @BindView(R.id.three_tv)
        TextView threeTv;
        @BindView(R.id.dot_tv)
        TextView dotTv;
        @BindView(R.id.start_play_iv)
        ImageView startPlayIv;
        @BindView(R.id.is_pass_ll)
        LinearLayout isPassLl;
        @BindView(R.id.pass_exam_ll)
        LinearLayout pass_exam_ll;
        ViewH(View view) {
            // The Unbinder returned by bind is not kept, so nothing in this class clears the
            // bindings.
            ButterKnife.bind(this, view);
        }
    }
}
