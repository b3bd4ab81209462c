package com.project.higer.learndriveplatform.view.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.project.higer.learndriveplatform.view.calendar.CustomDayView;
import com.project.higer.learndriveplatform.view.calendar.model.CalendarDate;

import java.util.Map;

/**
 * One page of the month pager: the weeks (Sunday first) of the seed date's month in six rows of
 * day cells copied from the adapter's day view.
 */
@SuppressLint("ViewConstructor")
public class Calendar extends LinearLayout {
    public interface OnDayClick {
        void onDayClick(CalendarDate day);
    }

    /**
     * Six weeks of seven days hold any month, whatever weekday it starts on.
     */
    private final CustomDayView[] cells = new CustomDayView[42];
    private CalendarDate seedDate;

    public Calendar(Context context, CustomDayView dayView, OnDayClick onDayClick) {
        super(context);
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                CustomDayView cell = dayView.copy();
                // The cell reports the day it shows now, so reused pages need no new listeners.
                cell.setOnClickListener(v -> onDayClick.onDayClick(((CustomDayView) v).getDay()));
                cells[row * 7 + col] = cell;
                // Zero width with weight 1 splits each row into seven equal columns.
                week.addView(cell, new LayoutParams(0, dayView.getCellHeight(), 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The first day of the month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seedDate, marking the days in markData and framing the selected day. */
    public void showDate(CalendarDate seedDate, Map<String, String> markData, CalendarDate selected) {
        this.seedDate = seedDate;
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the current time fields, so only the date set below counts.
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        // Steps back to the Sunday on or before the 1st. DAY_OF_WEEK is 1 for Sunday, so a 1st on
        // a Wednesday (4) steps back 3 days.
        c.add(java.util.Calendar.DATE, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (CustomDayView cell : cells) {
            CalendarDate day = new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            // Compares months only. The 42 days reach no further than the neighbouring months, so
            // the year need not match.
            cell.refreshContent(day, day.getMonth() == seedDate.getMonth(), markData.containsKey(day.getCurDate()),
                    day.equals(selected));
            c.add(java.util.Calendar.DATE, 1);
        }
    }

    /** The cell showing the day, or null when the page doesn't show it. */
    public CustomDayView cellOf(CalendarDate day) {
        // Matches by date, so a greyed day from a neighbouring month also counts.
        for (CustomDayView cell : cells) if (day.equals(cell.getDay())) return cell;
        return null;
    }
}
