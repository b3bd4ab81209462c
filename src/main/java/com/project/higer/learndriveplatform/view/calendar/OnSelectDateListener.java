package com.project.higer.learndriveplatform.view.calendar;

/**
 * A day was tapped on the calendar: the first day of its month and the day, both "yyyy-MM-dd".
 */
public interface OnSelectDateListener {
    /**
     * startDate is the tapped day with its day part set to 01.
     */
    void onSelectDate(String startDate, String date);
}
