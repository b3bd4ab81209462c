package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * A post of the student's own articles and questions (GET_ARTICLE_AND_ANSWER): informationType 3 =
 * article (shows title), 4 = question (shows content); pictureId is comma-joined urls.
 * Serializable as WebActivity's "articleAndAnswerInfo".
 */
public class ArticleAndAnswerInfo implements Serializable {
    private String id;
    private String title;
    private String content;
    private String pictureId;
    private String dateString;
    private String schoolName;
    private int informationType;
    private int approveNum;
    private int commentNum;
    private boolean like;
    private boolean collect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getDateString() {
        return dateString;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getInformationType() {
        return informationType;
    }

    public int getApproveNum() {
        return approveNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isCollect() {
        return collect;
    }

    /** Local toggle after the server accepted a like or unlike. */
    public void updateLike() {
        this.like = !this.like;
    }

    /** Local toggle after the server accepted a collect or uncollect. */
    public void updateCollect() {
        this.collect = !this.collect;
    }
}
