/*
 * Plain holder for one chart row; it keeps the row number, score, mock count and date text, all as
 * strings.
 */
package com.project.higer.learndriveplatform.bean;

public class ChartInfo {
    private String rowNo;
    private String score;
    private String mockTimes;
    private String dateInfo;

    public ChartInfo(){

    }

    /**
     * The argument order differs from the field order: score comes last, after mockTimes and
     * dateInfo, so check positions when calling it.
     */
    public ChartInfo(String rowNo, String mockTimes, String dateInfo, String score) {
        this.rowNo = rowNo;
        this.mockTimes = mockTimes;
        this.dateInfo = dateInfo;
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getMockTimes() {
        return mockTimes;
    }

    public void setMockTimes(String mockTimes) {
        this.mockTimes = mockTimes;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public void setDateInfo(String dateInfo) {
        this.dateInfo = dateInfo;
    }
}
