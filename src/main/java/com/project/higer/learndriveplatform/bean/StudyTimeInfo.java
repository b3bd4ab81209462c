/*
 * Holds two int time counts with plain getters and setters. totalLearnTime is never computed from
 * learnTime, and both start at zero.
 */
package com.project.higer.learndriveplatform.bean;

public class StudyTimeInfo {

    private int learnTime;
    private int totalLearnTime;

    public int getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(int learnTime) {
        this.learnTime = learnTime;
    }

    public int getTotalLearnTime() {
        return totalLearnTime;
    }

    public void setTotalLearnTime(int totalLearnTime) {
        this.totalLearnTime = totalLearnTime;
    }
}
