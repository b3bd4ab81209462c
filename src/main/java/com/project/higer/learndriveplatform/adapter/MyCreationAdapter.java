/*
 * Fills each tile of the user's creation list from a SmallVideoInfo: the cover picture, loaded by
 * URL through GlideManager, and the read-count string. Tiles are recycled through the view tag,
 * and both views are overwritten on every call.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SmallVideoInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.List;

/**
 * 我的创作adpater
 */
public class MyCreationAdapter extends BaseViewAdapter<SmallVideoInfo> {

    public MyCreationAdapter(List<SmallVideoInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_my_create, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SmallVideoInfo smallVideoInfo = list.get(i);
        // Writes the picture URL of the row to the error log under the tag TAG each time the row
        // is drawn.
        Log.e("TAG", smallVideoInfo.getPictureUrl());

        // The URL and the target view are handed to GlideManager. Because the view may be
        // recycled, each call sets the image again for the current item.
        GlideManager.displayImage(smallVideoInfo.getPictureUrl(), viewHolder.fengMianIv);
        viewHolder.countTv.setText(smallVideoInfo.getReadNumStr());
        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.feng_mian_iv)
        ImageView fengMianIv;
        @BindView(R.id.count_tv)
        TextView countTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
