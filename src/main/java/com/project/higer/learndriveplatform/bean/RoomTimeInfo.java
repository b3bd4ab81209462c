package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * A bookable simulator time slot of a day (GET_EXAM_TIME_LIST): showOrderDate is the slot's text,
 * totalNum booked of maxOrderNum. Serializable as PayMoneyActivity's "roomTimeInfo".
 */
public class RoomTimeInfo implements Serializable {
    private String id;
    private String schoolId;
    private String showOrderDate;
    /**
     * A slot is full when totalNum reaches maxOrderNum, as at 8 of 8. Places left = maxOrderNum -
     * totalNum.
     */
    private int totalNum;
    private int maxOrderNum;

    public String getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getShowOrderDate() {
        return showOrderDate;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getMaxOrderNum() {
        return maxOrderNum;
    }
}
