package com.project.higer.learndriveplatform.bean;

/**
 * A bookable training slot: start-end times, yyrs booked of xlrs places; full, select (booked by
 * the student) and trainerCancel (cancelled by the coach) make it unselectable.
 */
public class TimeInfo {
    private String id;
    private String start;
    private String end;
    /**
     * 3 of 5 leaves 2 places. full is sent on its own and is not computed here.
     */
    private int yyrs;
    private int xlrs;
    /**
     * Selectable only when full, select and trainerCancel are all false.
     */
    private boolean full;
    private boolean select;
    private boolean trainerCancel;

    public String getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public int getYyrs() {
        return yyrs;
    }

    public int getXlrs() {
        return xlrs;
    }

    public boolean isFull() {
        return full;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isTrainerCancel() {
        return trainerCancel;
    }
}
