package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * An exam analysis video (GET_ANALYSIS_VIDEO_LIST): its track replay address and area code open the
 * replay screen. Serializable as VideoActivity's "mAnalysisVideos".
 */
public class AnalysisInfo implements Serializable {
    private String id;
    private String title;
    private String pictureId;
    private String contentDescribe;
    private int viewNum;
    private String videoLengthStr;
    private String playTraceAddress;
    private String areaCode;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getContentDescribe() {
        return contentDescribe;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getVideoLengthStr() {
        return videoLengthStr;
    }

    public String getPlayTraceAddress() {
        return playTraceAddress;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
