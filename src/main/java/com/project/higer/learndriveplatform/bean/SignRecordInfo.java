package com.project.higer.learndriveplatform.bean;

/**
 * A sign-in record of the sign calendar (GET_CALENDAR_SIGN_DATA); trainDate "yyyy-MM-dd" is matched
 * with the calendar's day, signOutTime is empty while not signed out.
 */
public class SignRecordInfo {
    /**
     * Matched as text, so both sides must be zero-padded. A month written "3" instead of "03"
     * never matches.
     */
    private String trainDate;
    private String coachName;
    private String beginTime;
    private String endTime;
    private String signInTime;
    /**
     * Test with TextUtils.isEmpty so that null also counts as not signed out.
     */
    private String signOutTime;
    private String signInAddress;

    public String getTrainDate() {
        return trainDate;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public String getSignInAddress() {
        return signInAddress;
    }
}
