/*
 * Binds each string row of a ranking list. convert sets nothing, so every row shows its layout
 * exactly as inflated.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;

import java.util.List;

public class RankAdapter extends CommonAdapter<String> {


    public RankAdapter(Context context, List<String> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {

    }
}
