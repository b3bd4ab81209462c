/*
 * Holds three lists, two of integer counts and one of year-month strings, with getters and setters
 * only.
 */
package com.project.higer.learndriveplatform.bean;

import java.util.List;

public class CoachStudensOnInfo {

    /**
     * Nothing here ties the lengths of the three lists together; any pairing by index is left to
     * callers.
     */
    private List<Integer> passNumList;
    private List<Integer> teachNumList;
    private List<String> yearMonthList;

    public List<String> getYearMonthList() {
        return yearMonthList;
    }

    public void setYearMonthList(List<String> yearMonthList) {
        this.yearMonthList = yearMonthList;
    }

    public List<Integer> getPassNumList() {
        return passNumList;
    }

    public void setPassNumList(List<Integer> passNumList) {
        this.passNumList = passNumList;
    }

    public List<Integer> getTeachNumList() {
        return teachNumList;
    }

    public void setTeachNumList(List<Integer> teachNumList) {
        this.teachNumList = teachNumList;
    }
}
