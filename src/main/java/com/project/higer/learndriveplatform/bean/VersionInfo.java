package com.project.higer.learndriveplatform.bean;

/**
 * The newest app version the server offers (CHECK_APP_UPDATE); its apk is UPDATE_APK.
 */
public class VersionInfo {
    /**
     * With no setters or constructor, these fields get values only through reflection-based
     * deserialization.
     */
    private int versionCode;
    private String versionName;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }
}
