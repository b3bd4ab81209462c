package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * A simulator charge rule of an exam room: subjectId 2 or 3; feetypeId 1 = by time
 * (mockPricePerMinute yuan per mockPriceTimeUnit minutes), 2 = by turn (mockPricePerTime yuan per
 * mockPriceTimeUnit turns). Serializable as "selRoomJFInfo".
 */
public class RoomJFInfo implements Serializable {
    private int subjectId;
    private int feetypeId;
    private float mockPricePerMinute;
    private float mockPricePerTime;
    /**
     * The block the price covers. With feetypeId 1, 10 yuan per 30 means 30 minutes cost 10 and 60
     * minutes cost 20.
     */
    private int mockPriceTimeUnit;

    public int getSubjectId() {
        return subjectId;
    }

    public int getFeetypeId() {
        return feetypeId;
    }

    public float getMockPricePerMinute() {
        return mockPricePerMinute;
    }

    public float getMockPricePerTime() {
        return mockPricePerTime;
    }

    public int getMockPriceTimeUnit() {
        return mockPriceTimeUnit;
    }
}
