/*
 * Binds short-video entries in a RecyclerView. For each SmallVideoInfo, onBindData loads the cover
 * picture and the student's round avatar through GlideManager, and fills the title, student name
 * and read count from views found in the holder.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.view.slideRecyclerView.BaseRecyclerViewAdapter;
import com.project.higer.learndriveplatform.view.slideRecyclerView.RecyclerViewHolder;

import java.util.List;

public class SmallVideoAdapter extends BaseRecyclerViewAdapter<SmallVideoInfo> {

    public SmallVideoAdapter(Context context, List<SmallVideoInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, SmallVideoInfo info, int position) {
        ImageView fengmian = (ImageView) viewHolder.getView(R.id.feng_mian_iv);
        String imgUrl = info.getPictureUrl();
        // GlideManager loads the image into the view, so a recycled holder gets the picture for
        // the current info rather than keeping the old one.
        GlideManager.displayImage(imgUrl, fengmian);

        TextView videoTitle = viewHolder.getView(R.id.title_tv);

        String title = info.getContentDescribe();
        videoTitle.setText(title);

        ImageView myPhoto = viewHolder.getView(R.id.my_photo_iv);
        String photo = info.getStudentImgPath();
        GlideManager.displayCircleImage(photo, myPhoto);
        TextView name = viewHolder.getView(R.id.name_tv);
        name.setText(info.getStudentName());

        TextView count = viewHolder.getView(R.id.count_tv);
        // The "%s" format turns the read count into text through its string form, so a number is
        // never passed to setText as a resource id.
        count.setText(String.format("%s", info.getReadNum()));
    }


}
