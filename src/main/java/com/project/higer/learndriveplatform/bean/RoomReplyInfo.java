/*
 * Holds one review as read from the server: reviewer name and picture path, the text and its
 * creation date, all strings with getters only and no setters.
 */
package com.project.higer.learndriveplatform.bean;

/**
 * A student's review of an exam room (GET_ROOM_REPLY_DATAS).
 */
public class RoomReplyInfo {
    private String studentName;
    private String studentImgPath;
    private String reviewContent;
    private String createDate;

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImgPath() {
        return studentImgPath;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getCreateDate() {
        return createDate;
    }
}
