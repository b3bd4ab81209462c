/*
 * Carries one short video between screens in two ways: as an Android Parcel, written by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR, and through Java
 * serialization. The parcel path depends on both methods handling the same fields in the same
 * order. There are no setters, so values come only from how the object is built or restored.
 */
package com.project.higer.learndriveplatform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A short video of the feed and player. Parcelable for the "videos" list handed to PlayVideoActivity,
 * Serializable as part of InformationInfo. The *Str counts are display text made by the server.
 */
public class SmallVideoInfo implements Parcelable, Serializable {
    private String id;
    private String videoUrl;
    private String pictureUrl;
    private String contentDescribe;
    private String studentName;
    private String studentImgPath;
    private int subjectType;
    /**
     * readNum is a plain number kept alongside readNumStr, the server's display text; nothing here
     * keeps the two in step.
     */
    private int readNum;
    private String readNumStr;
    private String commentNumStr;
    private String approveNumStr;
    private String forwardNumStr;
    private boolean like;

    /**
     * Reads in exactly the order writeToParcel writes; adding a field to one side only shifts
     * every later read onto the wrong field.
     */
    protected SmallVideoInfo(Parcel in) {
        id = in.readString();
        videoUrl = in.readString();
        pictureUrl = in.readString();
        contentDescribe = in.readString();
        studentName = in.readString();
        studentImgPath = in.readString();
        subjectType = in.readInt();
        readNum = in.readInt();
        readNumStr = in.readString();
        commentNumStr = in.readString();
        approveNumStr = in.readString();
        forwardNumStr = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        like = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(videoUrl);
        dest.writeString(pictureUrl);
        dest.writeString(contentDescribe);
        dest.writeString(studentName);
        dest.writeString(studentImgPath);
        dest.writeInt(subjectType);
        dest.writeInt(readNum);
        dest.writeString(readNumStr);
        dest.writeString(commentNumStr);
        dest.writeString(approveNumStr);
        dest.writeString(forwardNumStr);
        dest.writeByte((byte) (like ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a parcel;
     * newArray gives a typed array of the requested size whose entries start as null.
     */
    public static final Creator<SmallVideoInfo> CREATOR = new Creator<SmallVideoInfo>() {
        @Override
        public SmallVideoInfo createFromParcel(Parcel in) {
            return new SmallVideoInfo(in);
        }

        @Override
        public SmallVideoInfo[] newArray(int size) {
            return new SmallVideoInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getContentDescribe() {
        return contentDescribe;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImgPath() {
        return studentImgPath;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getReadNumStr() {
        return readNumStr;
    }

    public String getCommentNumStr() {
        return commentNumStr;
    }

    public String getApproveNumStr() {
        return approveNumStr;
    }

    public String getForwardNumStr() {
        return forwardNumStr;
    }

    public boolean isLike() {
        return like;
    }
}
