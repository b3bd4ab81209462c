package com.project.higer.learndriveplatform.bean;

/**
 * One of the student's driving-school records (GET_SCHOOL_LIST); nowCheck "1" = the current one,
 * curStatusName as shown ("退学", "毕业", ...).
 */
public class CarSchoolInfo {
    private String id;
    private String schoolName;
    private String examType;
    private String curStatusName;
    /**
     * nowCheck is text, so compare with "1".equals(nowCheck). A null never matches.
     */
    private String nowCheck;

    public String getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getExamType() {
        return examType;
    }

    public String getCurStatusName() {
        return curStatusName;
    }

    public String getNowCheck() {
        return nowCheck;
    }
}
