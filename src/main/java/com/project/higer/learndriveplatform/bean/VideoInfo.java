package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * A project video of subject 2/3 (GET_SUBJECT_VIDEO_DATAS). Serializable: passed to VideoActivity
 * as "videoInfo" and kept as a download's extra1.
 */
public class VideoInfo implements Serializable {
    /**
     * Every field must stay serializable, or passing it as an extra and keeping it with a download
     * fail.
     */
    private String id;
    private String title;
    private String pictureId;
    private String videoUrl;
    private String subjectType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubjectType() {
        return subjectType;
    }
}
