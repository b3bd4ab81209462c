/*
 * Adds spacing around RecyclerView items. Every item gets a bottom gap, and items at even adapter
 * positions also get a right gap. Both gaps equal interval, converted from dp to pixels.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private int interval;
    private Context context;

    public MyItemDecoration(int interval, Context context) {
        this.interval = interval;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获得position
        int position = parent.getChildAdapterPosition(view);
        // The dp-to-pixel conversion truncates: interval 5 at density 2.75 gives 13.75, stored as
        // 13.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, context.getResources().getDisplayMetrics());
        // Positions 0, 2 and 4 get the right gap. A view without an adapter position gives -1, and
        // -1 % 2 is -1, so it gets none.
        if (position % 2 == 0) {
            outRect.right = dp;
        }
        outRect.bottom = dp;
    }
}
