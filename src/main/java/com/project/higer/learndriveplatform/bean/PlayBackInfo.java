package com.project.higer.learndriveplatform.bean;

import java.util.List;

/**
 * A simulator mock-exam record with its replay: mockTime in minutes, mockScore the points lost,
 * examItem the names of the items driven, cphm the car's plate.
 */
public class PlayBackInfo {
    private String id;
    private String beginDate;
    private String schoolName;
    private String viewNumStr;
    /**
     * Whole minutes, so 75 is 1 h 15 min.
     */
    private int mockTime;
    /**
     * Points lost, not points scored: 10 means 10 deducted, so lower is better.
     */
    private int mockScore;
    private List<String> examItem;
    private String mockCartypeName;
    private String cphm;
    private String mockExamType;

    public String getId() {
        return id;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getViewNumStr() {
        return viewNumStr;
    }

    public int getMockTime() {
        return mockTime;
    }

    public int getMockScore() {
        return mockScore;
    }

    public List<String> getExamItem() {
        return examItem;
    }

    public String getMockCartypeName() {
        return mockCartypeName;
    }

    public String getCphm() {
        return cphm;
    }

    public String getMockExamType() {
        return mockExamType;
    }
}
