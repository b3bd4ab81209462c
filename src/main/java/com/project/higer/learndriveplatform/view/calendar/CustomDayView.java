package com.project.higer.learndriveplatform.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.view.calendar.model.CalendarDate;

/**
 * One day cell of the month grid, from the given layout (a "date" text and a "maker" mark shown on
 * marked days); copy() makes the next cell like it.
 */
public class CustomDayView extends FrameLayout {
    /**
     * Kept so copy() can inflate an identical cell.
     */
    private final int layoutResource;
    private final int cellHeight;
    private final TextView dateTv;
    private final android.view.View maker;
    private CalendarDate day;

    public CustomDayView(Context context, int layoutResource, int cellHeight) {
        super(context);
        this.layoutResource = layoutResource;
        this.cellHeight = cellHeight;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        // The layout must hold views with the ids date and maker.
        dateTv = findViewById(R.id.date);
        maker = findViewById(R.id.maker);
    }

    public CustomDayView copy() {
        return new CustomDayView(getContext(), layoutResource, cellHeight);
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public CalendarDate getDay() {
        return day;
    }

    /** Shows the day: grey outside the page's month, marked when signed, framed when selected. */
    public void refreshContent(CalendarDate day, boolean inMonth, boolean marked, boolean selected) {
        this.day = day;
        dateTv.setText(String.valueOf(day.getDay()));
        // Compared as a formatted day, so only the date counts and the time of day doesn't.
        boolean today = day.equals(new CalendarDate());
        // Grey outside the month wins over today's green.
        dateTv.setTextColor(!inMonth ? Color.parseColor("#CCCCCC") : today ? Color.parseColor("#1BB173") : Color.parseColor("#333333"));
        // INVISIBLE keeps the mark's space, so marked and unmarked cells lay out alike.
        maker.setVisibility(marked ? VISIBLE : INVISIBLE);
        setBackgroundColor(selected ? Color.parseColor("#E8F7F0") : Color.TRANSPARENT);
    }

    public boolean isMarked() {
        // Read from the view state that the last refreshContent set.
        return maker.getVisibility() == VISIBLE;
    }
}
