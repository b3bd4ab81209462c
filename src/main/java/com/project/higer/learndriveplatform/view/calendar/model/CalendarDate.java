package com.project.higer.learndriveplatform.view.calendar.model;

import java.util.Calendar;
import java.util.Locale;

/**
 * A day of the sign calendar; new CalendarDate() is today. month is 1..12.
 */
public class CalendarDate {
    private int year;
    private int month;
    private int day;

    public CalendarDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The first day of the month n months from this day's month. */
    public CalendarDate firstOfMonth(int n) {
        // Counts months from year 0, so n can cross years either way: month 1 with n = -1 gives
        // month 12 of the year before.
        int m = year * 12 + month - 1 + n;
        // floorDiv and floorMod keep negative totals right, where / and % would round toward zero.
        return new CalendarDate(Math.floorDiv(m, 12), Math.floorMod(m, 12) + 1, 1);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The day as "yyyy-MM-dd", the form of SignRecordInfo.getTrainDate(). */
    public String getCurDate() {
        // A fixed locale keeps the digits ASCII whatever the device locale.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        // Equal by formatted day, which matches hashCode.
        return o instanceof CalendarDate && ((CalendarDate) o).getCurDate().equals(getCurDate());
    }

    @Override
    public int hashCode() {
        return getCurDate().hashCode();
    }
}
