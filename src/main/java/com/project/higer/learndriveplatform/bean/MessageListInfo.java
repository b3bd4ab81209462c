/*
 * Describes one row of a message list grouped by sender type: the type code and its display name,
 * an image name, and an unread count that starts at 0.
 */
package com.project.higer.learndriveplatform.bean;

public class MessageListInfo{

    private int senderType;
    private int unReadNum = 0;
    private String senderTypeName;
    /**
     * A name string only; resolving it to an image is left to the caller.
     */
    private String imageName;

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getSenderTypeName() {
        return senderTypeName;
    }

    public void setSenderTypeName(String senderTypeName) {
        this.senderTypeName = senderTypeName;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
