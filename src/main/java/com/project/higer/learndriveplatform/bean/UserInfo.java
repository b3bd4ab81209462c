/*
 * Holds the student's profile as the server returns it; most fields have getters only, and just
 * nickname, birthday and gender can be changed in place. Being Serializable lets the whole object,
 * token included, be written out and read back as one value.
 */
package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * The signed-in student as the server returns it (login, current student); cached in ACache under
 * KEY_USER, whose token is the session. gender: 0 woman, 1 man; auditStatus -2..2, 1 = checked.
 */
public class UserInfo implements Serializable {
    private int id;
    private String token;
    private String name;
    private String nickName;
    private String phoneNo;
    private String imgPath;
    private int gender;
    /**
     * Kept as text; its format is whatever the server or setBirthday supplies.
     */
    private String birthday;
    private String idCardNo;
    private int auditStatus;
    private String examType;
    private String schoolId;
    private String schoolName;
    private String registrationTime;
    private String documentId;
    private String km2CoachId;
    private String km2CoachName;
    private String km3CoachId;
    private String km3CoachName;
    /**
     * Subjects 2 and 3 have two pass markers each: these ints and the booleans km2Pass and km3Pass
     * below; nothing here links them, so each holds what the server sent.
     */
    private int isKm2Pass;
    private int isKm3Pass;
    private boolean km1Pass;
    private boolean km2Pass;
    private boolean km3Pass;
    private boolean km4Pass;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getExamType() {
        return examType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getKm2CoachId() {
        return km2CoachId;
    }

    public String getKm2CoachName() {
        return km2CoachName;
    }

    public String getKm3CoachId() {
        return km3CoachId;
    }

    public String getKm3CoachName() {
        return km3CoachName;
    }

    public int getIsKm2Pass() {
        return isKm2Pass;
    }

    public int getIsKm3Pass() {
        return isKm3Pass;
    }

    public boolean isKm1Pass() {
        return km1Pass;
    }

    public boolean isKm2Pass() {
        return km2Pass;
    }

    public boolean isKm3Pass() {
        return km3Pass;
    }

    public boolean isKm4Pass() {
        return km4Pass;
    }

    /**
     * The setters change only this object; nothing in this class saves the change or sends it to
     * the server.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Any value other than 1 gives "女", so an unset gender, 0 by default, also shows as woman; for
     * example 1 gives "男" and 2 gives "女".
     */
    public String getFormatGender() {
        return gender == 1 ? "男" : "女";
    }
}
