package com.project.higer.learndriveplatform.bean;

/**
 * A video in the phone's album: its file path and its length in milliseconds.
 */
public class LocalVideoModel {
    private String videoPath;
    /**
     * Milliseconds as a long: 90000 is 1 min 30 s. Divide by 1000 for seconds.
     */
    private long duration;

    public LocalVideoModel(String videoPath, long duration) {
        this.videoPath = videoPath;
        this.duration = duration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getDuration() {
        return duration;
    }
}
