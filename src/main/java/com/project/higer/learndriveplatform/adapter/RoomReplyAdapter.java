/*
 * Fills each reply row with the author's round avatar, name, reply text and creation time
 * formatted by Common.formatMDH.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.RoomReplyInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.List;

public class RoomReplyAdapter extends CommonAdapter<RoomReplyInfo> {
    /**
     * Hold the views of the most recently converted row. They are overwritten on each convert
     * call.
     */
    private ImageView rp_iv;
    private TextView rp_name_tv, rp_time_tv, rp_content_tv;

    public RoomReplyAdapter(Context context, List<RoomReplyInfo> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, RoomReplyInfo data, int position) {
        rp_iv = holder.getView(R.id.rp_iv);
        rp_name_tv = holder.getView(R.id.rp_name_tv);
        rp_time_tv = holder.getView(R.id.rp_time_tv);
        rp_content_tv = holder.getView(R.id.rp_content_tv);
        GlideManager.displayCircleImage(data.getStudentImgPath(), rp_iv);
        rp_name_tv.setText(data.getStudentName());
        rp_content_tv.setText(data.getReviewContent());
        rp_time_tv.setText(Common.formatMDH(data.getCreateDate()));
    }
}
