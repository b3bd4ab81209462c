/*
 * Binds short-video entries into recycler rows. Each row shows the description and read count. The
 * cover image is loaded with rounded corners of radius 5 into the regular video area, or into a
 * separate "more" area for the item at position 4.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.project.higer.learndriveplatform.view.slideRecyclerView.RecyclerViewHolder;

import java.util.List;

public class VideoAdapter extends BaseRecyclerViewAdapter<SmallVideoInfo> {

    public VideoAdapter(Context context, List<SmallVideoInfo> list,
                        int viewResource) {
        super(context, list, viewResource);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SmallVideoInfo info, int position) {
        TextView textView = holder.getView(R.id.title_tv);
        textView.setText(info.getContentDescribe());
        TextView countTv = holder.getView(R.id.count_tv);
        // The read count becomes text by concatenation with an empty string, so 120 shows as
        // "120".
        countTv.setText(info.getReadNum() + "");
        // The fifth item is shown as the "more" entry
        if (position == 4) {
            View view = holder.getView(R.id.more_ll);
            view.setVisibility(View.VISIBLE);
            ImageView imageView = holder.getView(R.id.more_iv);
            GlideManager.displayRoundImage(info.getPictureUrl(), imageView, 5);
            holder.getView(R.id.video_ll).setVisibility(View.GONE);
        } else {
            ImageView imageView = holder.getView(R.id.feng_mian_iv);
            GlideManager.displayRoundImage(info.getPictureUrl(), imageView, 5);
            holder.getView(R.id.more_ll).setVisibility(View.GONE);
            holder.getView(R.id.video_ll).setVisibility(View.VISIBLE);
        }
    }
}
