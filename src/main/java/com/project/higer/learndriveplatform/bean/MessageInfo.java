/*
 * Holds one message-box entry filled from a server reply; read is the only field that can change
 * after the object is made.
 */
package com.project.higer.learndriveplatform.bean;

/**
 * A message of the message box (GET_MESSAGE_LIST, GET_MESSAGE_DETAIL); read = opened before.
 */
public class MessageInfo {
    private String id;
    private String messageTitle;
    private String messageContent;
    private String senderName;
    private String sendTime;
    private String createDate;
    private boolean read;

    public String getId() {
        return id;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Marks only this in-memory object; nothing in this class tells the server the message was
     * opened.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
