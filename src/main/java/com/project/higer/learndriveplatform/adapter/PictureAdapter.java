/*
 * Turns each path in the list into an image cell. Recycled cells are reused through ViewHolder, so
 * each cell's layout is inflated once and its ImageView found once.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.ArrayList;

/**
 * Thumbnails of the pictures picked for a post (local file paths), one per grid cell.
 */
public class PictureAdapter extends BaseViewAdapter<String> {

    public PictureAdapter(ArrayList<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView brings back its holder from the tag, so only the image is set
        // again below.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.adapter_picture_item, position);
        ImageView picture = holder.getView(R.id.picture_iv);
        GlideManager.displayImage(getItem(position), picture);
        return holder.getConvertView();
    }
}
