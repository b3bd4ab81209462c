/*
 * Serializable pair of a long time value and an int app version code, set through the two-argument
 * constructor or the setters.
 */
package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * Describe: 缓存升级信息数据
 */
public class UpgradeInfoCache implements Serializable {
    /**
     * No unit or clock is enforced for time here; the no-arg constructor leaves both fields at 0.
     */
    private long time; //时间
    private int appCode; //app版本号

    public UpgradeInfoCache() {
    }

    public UpgradeInfoCache(long time, int appCode) {
        this.time = time;
        this.appCode = appCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }
}
