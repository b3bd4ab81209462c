/*
 * Measures every child and sizes all cells to the largest measured width and height. onLayout then
 * places child i at column i % columns and row i / columns, using the cell size and column count
 * that onMeasure stored.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children in equal cells, as wide as the widest child, as many per row as fit.
 */
public class FixGridLayout extends ViewGroup {
    private int cellWidth, cellHeight, columns;

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        cellWidth = 0;
        cellHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            cellWidth = Math.max(cellWidth, child.getMeasuredWidth());
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        // Columns are clamped to between 1 and the child count, so neither an empty group nor
        // cells wider than the space lead to division by zero: 300px available and 80px cells give
        // 3.
        columns = cellWidth == 0 ? 1 : Math.max(1, Math.min(count, maxWidth / cellWidth));
        // Ceiling division: 7 children in 3 columns need 3 rows.
        int rows = (count + columns - 1) / columns;
        setMeasuredDimension(resolveSize(columns * cellWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(rows * cellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % columns) * cellWidth;
            int y = getPaddingTop() + (i / columns) * cellHeight;
            // Each child keeps its own measured size, placed at its cell's top-left corner.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
