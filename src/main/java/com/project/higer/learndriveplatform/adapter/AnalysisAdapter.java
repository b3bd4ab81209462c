/*
 * Binds AnalysisInfo items into recycler rows in one of two styles chosen by the type given at
 * construction. With type 1 the cover is narrowed to 150dp, titles are hidden and the fifth row
 * becomes a "more" tile. Any other type shows a video list with each item's description as its
 * title. Every row then gets its view count, duration and title text.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.AnalysisInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.project.higer.learndriveplatform.view.slideRecyclerView.RecyclerViewHolder;

import java.util.List;

public class AnalysisAdapter extends BaseRecyclerViewAdapter<AnalysisInfo> {
    /**
     * 界面类型1增加一个更多跳转按钮
     */
    private int type;

    /**
     * layoutID goes to the base adapter; type only changes what onBindData does.
     */
    public AnalysisAdapter(Context context, List<AnalysisInfo>list, int layoutID, int type) {
        super(context, list, layoutID);
        this.type = type;
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, AnalysisInfo mData, int position) {
        ImageView image = (ImageView) viewHolder.getView(R.id.basics_image);
        ImageView moreImage = (ImageView) viewHolder.getView(R.id.more_iv);
        // 150 is in dp and is turned into pixels for the screen density by Common.dip2px.
        if (type == 1) {//更多跳转没有标题
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.width = Common.dip2px(mContext, 150);
            image.setLayoutParams(layoutParams);
            viewHolder.getView(R.id.title_tv).setVisibility(View.GONE);
            // Only the position is checked, so the tile appears only when the list has at least
            // five items. It shows the fifth item's picture, and any later rows render as normal
            // videos.
            if (position == 4) { //第5项为更多跳转
                ViewGroup.LayoutParams layoutParams1 = moreImage.getLayoutParams();
                layoutParams1.width = Common.dip2px(mContext, 150);
                moreImage.setLayoutParams(layoutParams1);
                viewHolder.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.video_ll).setVisibility(View.GONE);
                GlideManager.displayRoundImage(mData.getPictureId(), moreImage, 5);
            } else {
                GlideManager.displayRoundImage(mData.getPictureId(), image, 5);
                // Each branch sets both containers, because a recycled holder may still carry the
                // other branch's visibility.
                viewHolder.getView(R.id.more_ll).setVisibility(View.GONE);
                viewHolder.getView(R.id.video_ll).setVisibility(View.VISIBLE);
            }
        } else {//视频列表
            viewHolder.getView(R.id.video_ll).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.title_tv)).setText(mData.getContentDescribe());
            viewHolder.getView(R.id.more_ll).setVisibility(View.GONE);
            // The 5 is the same value the type 1 branches pass to displayRoundImage.
            GlideManager.displayRoundImage(mData.getPictureId(), image, 5);
        }
        ((TextView) viewHolder.getView(R.id.basics_read_num_tv)).setText(mData.getViewNum() + "");
        ((TextView) viewHolder.getView(R.id.basics_duration_tv)).setText(mData.getVideoLengthStr());
        ((TextView) viewHolder.getView(R.id.basics_title_tv)).setText(mData.getTitle());
    }
}
