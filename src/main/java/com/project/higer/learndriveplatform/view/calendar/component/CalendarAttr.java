package com.project.higer.learndriveplatform.view.calendar.component;

/**
 * How the calendar pages: by month.
 */
public class CalendarAttr {
    /**
     * MONTH is the only value.
     */
    public enum CalendayType {
        MONTH
    }
}
