package com.project.higer.learndriveplatform.bean;

/**
 * One source of a video SmallVideoView can switch between.
 */
public class SwitchVideoModel {
    /**
     * url has no setter or constructor argument in this class.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
