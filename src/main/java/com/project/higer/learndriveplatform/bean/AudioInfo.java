package com.project.higer.learndriveplatform.bean;

/**
 * A voice prompt of the subject-3 exam; filePath "" = none. status 1 = playing, 0/2 = not.
 */
public class AudioInfo {
    private String audioName;
    private String filePath;
    private String imgPath;
    private int status;

    public String getAudioName() {
        return audioName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so status is the one field that can change once the prompt has been read
     * in.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
