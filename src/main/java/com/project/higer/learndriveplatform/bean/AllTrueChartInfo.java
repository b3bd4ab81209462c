/*
 * Holds one mock-exam result (score, time taken, exam time, pass mark, rules and flag). It can be
 * sorted by score and passed between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR ties the two together
 * for the framework.
 */
package com.project.higer.learndriveplatform.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AllTrueChartInfo  implements Comparable<AllTrueChartInfo>, Parcelable {
    private String date;
    private int mockScore;
    private int costTime;
    private String targetCartype;
    private String examTime;
    private String passingScore;
    private String scoringRules;
    private String flag;


    /**
     * The date argument is stored in examTime, not in date; the four-argument constructor does the
     * same.
     */
    public AllTrueChartInfo(int mockScore, String date) {
        this.mockScore = mockScore;
        this.examTime = date;
    }

    public AllTrueChartInfo() {
    }

    /**
     * The order must stay date, mockScore, targetCartype, examTime, passingScore, scoringRules,
     * flag, costTime, matching writeToParcel; swapping two reads shifts every later field.
     */
    protected AllTrueChartInfo(Parcel in) {
        date = in.readString();
        mockScore = in.readInt();
        targetCartype = in.readString();
        examTime = in.readString();
        passingScore = in.readString();
        scoringRules = in.readString();
        flag = in.readString();
        costTime = in.readInt();
    }

    public int getMockScore() {
        return mockScore;
    }

    public void setMockScore(int mockScore) {
        this.mockScore = mockScore;
    }

    public int getCostTime() {
        return costTime;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public AllTrueChartInfo(String date, int mockScore, String flag,int costTime) {
        this.examTime = date;
        this.mockScore = mockScore;
        this.flag = flag;
        this.costTime = costTime;
    }

    public String getExamTime() {
        // Only strings longer than 15 characters are reshaped. Dashes become slashes, then
        // characters 5 to 15 are kept, so 'yyyy-MM-dd HH:mm:ss' comes back as 'MM/dd HH:mm'. Null,
        // empty or shorter values are returned unchanged.
        if (!TextUtils.isEmpty(examTime) && examTime.length() > 15) {
            return examTime.replace("-","/").substring(5, 16);
        }
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(String passingScore) {
        this.passingScore = passingScore;
    }

    public String getTargetCartype() {
        return targetCartype;
    }

    public void setTargetCartype(String targetCartype) {
        this.targetCartype = targetCartype;
    }

    public String getScoringRules() {
        return scoringRules;
    }

    public void setScoringRules(String scoringRules) {
        this.scoringRules = scoringRules;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Equal scores compare as 0, so a stable sort such as Collections.sort keeps them in their
     * input order.
     */
    @Override
    public int compareTo(AllTrueChartInfo o) {
        // Orders by score, highest score first.
        return Integer.compare(o.getMockScore(), mockScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(mockScore);
        dest.writeString(targetCartype);
        dest.writeString(examTime);
        dest.writeString(passingScore);
        dest.writeString(scoringRules);
        dest.writeString(flag);
        dest.writeInt(costTime);
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an object and
     * newArray to make typed arrays.
     */
    public static final Creator<AllTrueChartInfo> CREATOR = new Creator<AllTrueChartInfo>() {
        @Override
        public AllTrueChartInfo createFromParcel(Parcel in) {
            return new AllTrueChartInfo(in);
        }

        @Override
        public AllTrueChartInfo[] newArray(int size) {
            return new AllTrueChartInfo[size];
        }
    };
}
