/*
 * Fills each row of the mock-exam list from a PlayBackInfo: begin date, school name, viewer count,
 * time used, points deducted and the exam item labels. Up to three labels go into oneTv, twoTv and
 * threeTv, and dotTv appears when there are more. An empty label list shows passExamTv instead of
 * isPassLl. Rows are recycled through the view tag, so the branches set visibilities explicitly
 * rather than relying on the inflated defaults.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.PlayBackInfo;
import com.project.higer.learndriveplatform.common.Common;

import java.util.List;

/**
 * 模拟考试列表
 */
public class MockExamAdapter extends BaseViewAdapter<PlayBackInfo> {

    public MockExamAdapter(List<PlayBackInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // The layout is inflated with a null parent, and the holder is cached in the tag, so
            // the id lookups in ViewHolder run only once per row view.
            view = View.inflate(context, R.layout.adapter_play_back_ta_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        PlayBackInfo playBackInfo = list.get(i);
        // Only position 2 hides v, and every other position shows it. The else branch is needed
        // because a view hidden for position 2 may be recycled for another position.
        if (i == 2) {
            viewHolder.v.setVisibility(View.GONE);
        } else {
            viewHolder.v.setVisibility(View.VISIBLE);
        }
        // The begin date is formatted through Common.formatDotted, and the result is shown as the
        // row's time label.
        viewHolder.videoItemProgressTv.setText(Common.formatDotted(playBackInfo.getBeginDate()));
        viewHolder.carSchoolNameTv.setText(playBackInfo.getSchoolName());
        // Labels are built by concatenation: a viewer string of 12 gives "12人观看", a mock time of
        // 15 gives "用时：15分钟", and a score of 10 gives "扣分：10分".
        viewHolder.playVideoCountTv.setText(playBackInfo.getViewNumStr() + "人观看");
        viewHolder.payTimeTv.setText("用时：" + playBackInfo.getMockTime() + "分钟");
        viewHolder.scoreTv.setText("扣分：" + playBackInfo.getMockScore() + "分");
        // getExamItem() is dereferenced without a null check, so it must return a list. Its size
        // alone picks the branch.
        if (playBackInfo.getExamItem().size() > 0) {
            viewHolder.isPassLl.setVisibility(View.VISIBLE);
            viewHolder.passExamTv.setVisibility(View.GONE);
            // With one label, the other two slots become INVISIBLE rather than GONE, which keeps
            // their space in the layout, while dotTv is removed entirely.
            if (playBackInfo.getExamItem().size() == 1) {
                viewHolder.oneTv.setVisibility(View.VISIBLE);
                viewHolder.twoTv.setVisibility(View.INVISIBLE);
                viewHolder.threeTv.setVisibility(View.INVISIBLE);
                viewHolder.dotTv.setVisibility(View.GONE);
                viewHolder.oneTv.setText(playBackInfo.getExamItem().get(0));
            } else if (playBackInfo.getExamItem().size() == 2) {
                viewHolder.oneTv.setVisibility(View.VISIBLE);
                viewHolder.oneTv.setText(playBackInfo.getExamItem().get(0));
                viewHolder.twoTv.setVisibility(View.VISIBLE);
                viewHolder.twoTv.setText(playBackInfo.getExamItem().get(1));
                viewHolder.threeTv.setVisibility(View.INVISIBLE);
                viewHolder.dotTv.setVisibility(View.GONE);
            } else if (playBackInfo.getExamItem().size() == 3) {
                viewHolder.oneTv.setVisibility(View.VISIBLE);
                viewHolder.oneTv.setText(playBackInfo.getExamItem().get(0));
                viewHolder.twoTv.setVisibility(View.VISIBLE);
                viewHolder.twoTv.setText(playBackInfo.getExamItem().get(1));
                viewHolder.threeTv.setVisibility(View.VISIBLE);
                viewHolder.dotTv.setVisibility(View.GONE);
                viewHolder.threeTv.setText(playBackInfo.getExamItem().get(2));
            } else {
                viewHolder.oneTv.setVisibility(View.VISIBLE);
                viewHolder.oneTv.setText(playBackInfo.getExamItem().get(0));
                viewHolder.twoTv.setVisibility(View.VISIBLE);
                viewHolder.twoTv.setText(playBackInfo.getExamItem().get(1));
                viewHolder.threeTv.setVisibility(View.VISIBLE);
                viewHolder.dotTv.setVisibility(View.VISIBLE);
                viewHolder.threeTv.setText(playBackInfo.getExamItem().get(2));
            }
        } else {
            // With no labels, passExamTv takes the place of the label group isPassLl.
            viewHolder.passExamTv.setVisibility(View.VISIBLE);
            viewHolder.isPassLl.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The fields stay package-private because MockExamAdapter$ViewHolder_ViewBinding assigns them
     * directly when ButterKnife.bind runs in the constructor.
     */
    static
    class ViewHolder {
        @BindView(R.id.video_item_progress_tv)
        TextView videoItemProgressTv;
        @BindView(R.id.car_school_name_tv)
        TextView carSchoolNameTv;
        @BindView(R.id.play_video_count_tv)
        TextView playVideoCountTv;
        @BindView(R.id.pay_time_tv)
        TextView payTimeTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.one_tv)
        TextView oneTv;
        @BindView(R.id.two_tv)
        TextView twoTv;
        @BindView(R.id.three_tv)
        TextView threeTv;
        @BindView(R.id.dot_tv)
        TextView dotTv;
        @BindView(R.id.is_pass_ll)
        LinearLayout isPassLl;
        @BindView(R.id.pass_exam_tv)
        TextView passExamTv;
        @BindView(R.id.v)
        View v;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
