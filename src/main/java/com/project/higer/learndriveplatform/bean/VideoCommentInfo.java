package com.project.higer.learndriveplatform.bean;

import java.util.ArrayList;

/**
 * A comment with its loaded replies (GET_VIDEO_COMMENT_LIST / _CHILD_LIST). childrenCount is the
 * number of all replies, childrenLst the ones loaded so far; toUserName is the one replied to.
 */
public class VideoCommentInfo {
    private String id;
    private String commentUserId;
    private String commentUserName;
    private String imgPath;
    private String toUserName;
    private String commentText;
    private String dateString;
    /**
     * Can be larger than childrenLst's size while replies remain unloaded, e.g. 12 replies with 3
     * shown.
     */
    private int childrenCount;
    /**
     * Null until replies are loaded or set; holds only the replies loaded so far, not all
     * childrenCount of them.
     */
    private ArrayList<VideoCommentInfo> childrenLst;

    public String getId() {
        return id;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getDateString() {
        return dateString;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public ArrayList<VideoCommentInfo> getChildrenLst() {
        return childrenLst;
    }

    /**
     * Replaces the whole list reference instead of appending, so later changes to the caller's
     * list show here.
     */
    public void setChildrenLst(ArrayList<VideoCommentInfo> childrenLst) {
        this.childrenLst = childrenLst;
    }
}
