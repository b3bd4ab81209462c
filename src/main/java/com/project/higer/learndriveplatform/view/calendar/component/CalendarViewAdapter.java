/*
 * Pages the calendar by month with three reused Calendar views. Each position shows the month that
 * lies as many months from today's month as the position lies from MonthPager.CURRENT_DAY_INDEX.
 * The adapter keeps the mark map and the selected day, which starts as today. A tap on a cell of
 * any page calls select, which stores the day, redraws every page that already has a month and
 * hands the listener the first day of that month and the day itself.
 */
package com.project.higer.learndriveplatform.view.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.project.higer.learndriveplatform.view.calendar.CustomDayView;
import com.project.higer.learndriveplatform.view.calendar.OnSelectDateListener;
import com.project.higer.learndriveplatform.view.calendar.model.CalendarDate;
import com.project.higer.learndriveplatform.view.calendar.view.Calendar;
import com.project.higer.learndriveplatform.view.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Month pages for MonthPager: three Calendar pages reused in turn (position % 3), page
 * MonthPager.CURRENT_DAY_INDEX showing this month. A tapped day is selected on every page and
 * handed to the listener.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarDate today = new CalendarDate();
    private HashMap<String, String> markData = new HashMap<>();
    private CalendarDate selected = today;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, CustomDayView dayView) {
        this.onSelectDateListener = onSelectDateListener;
        for (int i = 0; i < 3; i++) {
            pagers.add(new Calendar(context, dayView, this::select));
        }
    }

    /** Days to mark, keyed by "yyyy-MM-dd". */
    public void setMarkData(HashMap<String, String> markData) {
        // The map is kept by reference, not copied, and the pages are redrawn at once.
        this.markData = markData;
        refresh();
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    private void select(CalendarDate day) {
        selected = day;
        refresh();
        onSelectDateListener.onSelectDate(day.firstOfMonth(0).getCurDate(), day.getCurDate());
    }

    private void refresh() {
        for (Calendar page : pagers) {
            // Pages that have no month yet are skipped; every other page redraws its own month
            // with the current marks and selection.
            if (page.getSeedDate() != null) page.showDate(page.getSeedDate(), markData, selected);
        }
    }

    @Override
    public int getCount() {
        // There are 2000 positions, so CURRENT_DAY_INDEX sits in the middle, with 1000 months
        // before it and 999 after it.
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position p uses page p % 3. This works only while at most three consecutive positions
        // are alive at once, as with ViewPager's default offscreen limit of one.
        Calendar page = pagers.get(position % pagers.size());
        // For example, position 1002 shows the first day of the month two months after today's
        // month.
        page.showDate(today.firstOfMonth(position - MonthPager.CURRENT_DAY_INDEX), markData, selected);
        // The reused view may still be attached under an older position. It has to be detached
        // first, because adding a view that already has a parent throws IllegalStateException.
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // the page stays for the position three away, which takes it over
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
