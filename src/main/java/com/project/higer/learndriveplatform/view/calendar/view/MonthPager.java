package com.project.higer.learndriveplatform.view.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of month pages: page CURRENT_DAY_INDEX is this month, one page a month either way.
 */
public class MonthPager extends ViewPager {
    /**
     * The starting page. The adapter counts 2 * CURRENT_DAY_INDEX pages, so about 83 years of
     * months either way.
     */
    public static final int CURRENT_DAY_INDEX = 1000;

    /** The page shown changed. */
    public interface OnMonthChange {
        void onPageSelected(int position);
    }

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards only onPageSelected; scroll and state events are dropped.
     */
    public void addOnPageChangeListener(OnMonthChange listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }
}
