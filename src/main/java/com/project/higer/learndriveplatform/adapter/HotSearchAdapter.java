/*
 * Supplies search tags for a list, each drawn as a single centred, one-line text label holding the
 * content of one SearchInfo. getView builds a new TextView on every call instead of reusing
 * convertView, and the constructor stores the isHotSearch flag next to the list.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.HotSearchInfo;
import com.project.higer.learndriveplatform.common.Common;

import java.util.List;

public class HotSearchAdapter extends BaseViewAdapter<HotSearchInfo.SearchInfo> {

    private boolean isHotSearch = false;

    public HotSearchAdapter(List<HotSearchInfo.SearchInfo> list, Context context, boolean isHotSearch) {
        super(list, context);
        this.isHotSearch = isHotSearch;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createTextView(list.get(position), position);
    }

    private TextView createTextView(HotSearchInfo.SearchInfo info, int position) {
        // The height comes from Common.dip2px(context, 25), while setMargins takes raw pixels, so
        // the 25 and 15 margins do not scale with screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Common.dip2px(context, 25));
        layoutParams.setMargins(25, 15, 25, 15);

        TextView commonActionStepItemTv = new TextView(context);
        commonActionStepItemTv.setLayoutParams(layoutParams);
        // With no unit given, 14 is read as scaled pixels.
        commonActionStepItemTv.setTextSize(14);
        commonActionStepItemTv.setGravity(Gravity.CENTER);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ease_find_drugs_classify_item_bg);
        commonActionStepItemTv.setBackground(drawable);
        commonActionStepItemTv.setText(info.getContent());
        commonActionStepItemTv.setTextColor(context.getResources().getColor(R.color.gray_1));

        commonActionStepItemTv.setGravity(Gravity.CENTER);
        commonActionStepItemTv.setSingleLine(true);
        // valueOf("MIDDLE") yields TruncateAt.MIDDLE. With one line and at most 6 ems, longer text
        // is cut with an ellipsis in the middle.
        commonActionStepItemTv.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        commonActionStepItemTv.setMaxEms(6);
        return commonActionStepItemTv;
    }
}
