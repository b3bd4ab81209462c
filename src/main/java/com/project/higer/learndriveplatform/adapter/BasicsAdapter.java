/*
 * Fills each cell of a grid with one VideoInfo's cover and title; CommonAdapter supplies the row
 * holder and calls convert for each position it shows.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.List;

/**
 * Grid of project videos: cover and title (ids basics_image, basics_title_tv of the item layout).
 */
public class BasicsAdapter extends CommonAdapter<VideoInfo> {
    public BasicsAdapter(Context context, List<VideoInfo> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, VideoInfo videoInfo, int position) {
        // The cover is drawn with rounded corners of radius 5; the position argument is unused.
        GlideManager.displayRoundImage(videoInfo.getPictureId(), holder.getView(R.id.basics_image), 5);
        ((TextView) holder.getView(R.id.basics_title_tv)).setText(videoInfo.getTitle());
    }
}
