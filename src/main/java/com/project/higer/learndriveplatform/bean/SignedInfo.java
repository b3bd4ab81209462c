package com.project.higer.learndriveplatform.bean;

/**
 * The sign-in just made (POST_SIGN): its time, place name and address.
 */
public class SignedInfo {
    /**
     * All three are display text as returned. Nothing here parses the time.
     */
    private String signInTime;
    private String areaName;
    private String signInAddress;

    public String getSignInTime() {
        return signInTime;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getSignInAddress() {
        return signInAddress;
    }
}
