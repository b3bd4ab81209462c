/*
 * Shows local videos as a grid of square thumbnails with a minutes-and-seconds duration label,
 * loading each thumbnail from the video file's path.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.LocalVideoModel;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.project.higer.learndriveplatform.view.slideRecyclerView.RecyclerViewHolder;

import java.util.List;

public class VideoGridAdapter extends BaseRecyclerViewAdapter<LocalVideoModel> {

    public VideoGridAdapter(Context context, List<LocalVideoModel> list, int viewResource) {
        super(context, list, viewResource);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, LocalVideoModel model, int position) {
        ImageView imageView = holder.getView(R.id.iv);
        // Each tile side is a quarter of the screen width, so a 1080-pixel screen gives 270 by
        // 270; integer division drops any remainder.
        int width = Common.getScreenWidth(mContext)/4;
        // The cast requires the image view's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = width;
        imageView.setLayoutParams(params);
        TextView tv = holder.getView(R.id.tv_duration);
        tv.setText(Common.formatMinSec(model.getDuration()));
        // The stored video path is first mapped through Common.getVideoFilePath, and the result is
        // handed to Glide to draw the thumbnail.
        GlideManager.displayImage(Common.getVideoFilePath(model.getVideoPath()), imageView);
    }
}
