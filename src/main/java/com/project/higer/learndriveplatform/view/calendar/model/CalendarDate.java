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

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** The day as "yyyy-MM-dd", the form of SignRecordInfo.getTrainDate(). */
    public String getCurDate() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }
}
