/*
 * Groups the items of a grid by chapter name and draws a header bar over each group. resetSpan
 * installs a span lookup that widens each group's last item to fill its row, so every group starts
 * on a new row. getItemOffsets leaves room for a header above a group's first row. onDrawOver
 * draws the headers, and the top visible group's header stays pinned until the next group's header
 * pushes it up. Settings go through the Builder, and build() copies the colours and text size into
 * the paints.
 */
package com.project.higer.learndriveplatform.view.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;

import java.util.ArrayList;

/**
 * Group headers for the question-number grid: the questions are grouped by chapter name
 * (AnswerInfo.getZjname), each group starts on a new row under a header bar, and the header of
 * the group at the top stays pinned while the grid scrolls.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final ArrayList<AnswerInfo> datas;
    private int groupBackground;
    private int groupHeight;
    private int textColor;
    private int textSize;
    private int textSideMargin;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is one until resetSpan reads the manager's span count. getItemOffsets uses it, so
     * resetSpan has to run before layout for the offsets to cover a group's whole first row.
     */
    private int spanCount = 1;

    private StickyDecoration(ArrayList<AnswerInfo> datas) {
        this.datas = datas;
    }

    /**
     * Returns null out of range and an empty string for a null name. Items without a chapter
     * therefore form groups of their own, and a neighbour out of range always counts as a
     * different group.
     */
    private String group(int position) {
        if (position < 0 || position >= datas.size()) return null;
        String name = datas.get(position).getZjname();
        return name == null ? "" : name;
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(group(position), group(position - 1));
    }

    /** Index of the position inside its group. */
    private int indexInGroup(int position) {
        // Walks back to the group's first position, so the cost grows with the group's size on
        // every span lookup and offset query. With groups A,A,B,B,B, position 4 walks back to 2
        // and gives 2.
        int i = position;
        while (i > 0 && TextUtils.equals(group(i), group(i - 1))) i--;
        return position - i;
    }

    /** The last item of each group fills up its row, so the next group starts on a new row. */
    public void resetSpan(RecyclerView recyclerView, GridLayoutManager manager) {
        spanCount = manager.getSpanCount();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item is last in its group when it is the final item or the next position
                // belongs to another group.
                boolean last = position == datas.size() - 1 || !TextUtils.equals(group(position), group(position + 1));
                // The last item takes the spans left in its row. With 4 spans and a group of 6,
                // the last item has index 5, and 5 % 4 = 1, so it takes 3 spans and closes the
                // second row.
                return last ? spanCount - indexInGroup(position) % spanCount : 1;
            }
        });
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the group's first row gets the header gap; a group shorter than one row has all its
        // items in that row.
        if (position != RecyclerView.NO_POSITION && indexInGroup(position) < spanCount) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String drawn = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            String name = group(position);
            // The first visible child always gets the pinned header. A later child that starts a
            // group gets a header above it, unless that name is the one just drawn.
            if (i == 0 || (isFirstInGroup(position) && !TextUtils.equals(name, drawn))) {
                // A group's header fills the gap above its first item, but its top is clamped so
                // it never goes above the top of the list.
                int bottom = Math.max(groupHeight, child.getTop());
                if (i == 0) {
                    // pinned header, pushed up by the next group's header
                    bottom = groupHeight;
                    // Scans forward from the top child to the first position of the next group.
                    int next = position;
                    while (next < datas.size() && TextUtils.equals(group(next), name)) next++;
                    View nextView = parent.getLayoutManager() == null ? null : parent.getLayoutManager().findViewByPosition(next);
                    // Once the next group's header would overlap the pinned bar, the bar's bottom
                    // follows that header's top. With a height of 40 and the next item's top at
                    // 60, the bottom is 20, so the bar is half pushed out.
                    if (nextView != null && nextView.getTop() - groupHeight < groupHeight) {
                        bottom = Math.max(0, nextView.getTop() - groupHeight);
                    }
                }
                c.drawRect(left, bottom - groupHeight, right, bottom, bgPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Centres the text vertically: ascent is negative, so subtracting half of ascent
                // plus descent puts the baseline just below the bar's middle.
                float baseline = bottom - groupHeight / 2f - (fm.ascent + fm.descent) / 2;
                c.drawText(name, left + textSideMargin, baseline, textPaint);
                drawn = name;
            }
        }
    }

    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(ArrayList<AnswerInfo> datas) {
            decoration = new StickyDecoration(datas);
        }

        public static Builder init(ArrayList<AnswerInfo> datas) {
            return new Builder(datas);
        }

        public Builder setGroupBackground(int color) {
            decoration.groupBackground = color;
            return this;
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.textColor = color;
            return this;
        }

        public Builder setGroupTextSize(int size) {
            decoration.textSize = size;
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            decoration.textSideMargin = margin;
            return this;
        }

        /**
         * Only the paints get their values here. Colours and text size set after build() reach the
         * fields but not the paints, while height and margin are read at draw time.
         */
        public StickyDecoration build() {
            decoration.bgPaint.setColor(decoration.groupBackground);
            decoration.textPaint.setColor(decoration.textColor);
            decoration.textPaint.setTextSize(decoration.textSize);
            return decoration;
        }
    }
}
