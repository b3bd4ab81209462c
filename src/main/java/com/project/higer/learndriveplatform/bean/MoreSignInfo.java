/*
 * Carries a coach's ids, name, image and gender, the school and branch ids, and one time slot, and
 * is Parcelable so it can be placed in a Bundle or Intent. Its only declared constructor reads
 * from a Parcel, so there is no no-argument constructor; within this class new instances come from
 * CREATOR. The eleven fields are written and read in one fixed order that both sides must share.
 */
package com.project.higer.learndriveplatform.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreSignInfo implements Parcelable{ //这是手动选择教练，的教练列表的信息结构

    /**
     * Int code whose values are not defined in this class.
     */
    private int coachGender;
    private String schoolId;
    private String coachImg;
    private String name;
    private String timeDetailId;
    /**
     * Begin and end times are plain strings; nothing here parses them or checks that the end
     * follows the start.
     */
    private String beginTime;
    private String endTime;
    private String mainId;
    private String coach;
    private String coachId;
    private String schoolBranchId;

    /**
     * Reads one int and then ten strings in the order writeToParcel writes them. Because all ten
     * are strings, reordering a line gives no error but swaps values, e.g. beginTime would receive
     * the end time.
     */
    protected MoreSignInfo(Parcel in) {
        coachGender = in.readInt();
        schoolId = in.readString();
        coachImg = in.readString();
        name = in.readString();
        timeDetailId = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        mainId = in.readString();
        coach = in.readString();
        coachId = in.readString();
        schoolBranchId = in.readString();
    }

    /**
     * Must stay public static final and be named CREATOR for Android to rebuild instances from a
     * Parcel.
     */
    public static final Creator<MoreSignInfo> CREATOR = new Creator<MoreSignInfo>() {
        @Override
        public MoreSignInfo createFromParcel(Parcel in) {
            return new MoreSignInfo(in);
        }

        @Override
        public MoreSignInfo[] newArray(int size) {
            return new MoreSignInfo[size];
        }
    };

    public int getCoachGender() {
        return coachGender;
    }

    public void setCoachGender(int coachGender) {
        this.coachGender = coachGender;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getCoachImg() {
        return coachImg;
    }

    public void setCoachImg(String coachImg) {
        this.coachImg = coachImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeDetailId() {
        return timeDetailId;
    }

    public void setTimeDetailId(String timeDetailId) {
        this.timeDetailId = timeDetailId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public String getSchoolBranchId() {
        return schoolBranchId;
    }

    public void setSchoolBranchId(String schoolBranchId) {
        this.schoolBranchId = schoolBranchId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. writeString accepts null and readString returns null for it, so unset
     * fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coachGender);
        dest.writeString(schoolId);
        dest.writeString(coachImg);
        dest.writeString(name);
        dest.writeString(timeDetailId);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(mainId);
        dest.writeString(coach);
        dest.writeString(coachId);
        dest.writeString(schoolBranchId);
    }
}
