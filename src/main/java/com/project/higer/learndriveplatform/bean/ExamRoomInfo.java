/*
 * Holds one driving school's profile for display: names, address and region ids, contact number,
 * licence and organisation images, training vehicle types, exam types, distance and video lists.
 * Every field is a String, int or ArrayList, which keeps the class Serializable as a whole; a new
 * field of a non-serializable type would make serializing an instance fail. Most getters return
 * their fields unchanged. getOrgImgUrls turns a comma-separated string into an array, and
 * getVideoList replaces a missing list with an empty one.
 */
package com.project.higer.learndriveplatform.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamRoomInfo implements Serializable {

    private String id;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int branchSchoolCount;
    private String busiLicenseUrl;
    private String createDate;
    private String createUserName;
    private String fullSchoolName;//驾校全称
    private String schoolName;//驾校简称
    private String orgImgUrl;
    /**
     * Kept as one comma-separated string. The setter stores it raw and only getOrgImgUrls splits
     * it, so the getter and setter deal in different types.
     */
    private String orgImgUrls;
    private String orgIntroduce;
    private String orgType;
    private String regDate;
    private String schoolAddr;//详细地址
    private String schoolAreaId;
    private String schoolCityId;
    private String schoolProvinceId;
    private String schoolPeculiarity;//学校特色
    private String schoolPos;//地理位置

    private String subjectThreeVehicleType;//训练车型
    private String subjectTwoVehicleType;//训练车型

    private String telephone;//电话

    /**
     * Held as text exactly as supplied; no numeric conversion or unit handling happens in this
     * class.
     */
    private String distance;//和我的距离

    /**
     * May be null; its getter returns the field as is, without the empty-list fallback that
     * getVideoList applies.
     */
    private ArrayList<String> examTypeList;

    private ArrayList<String> videoList;
    private ArrayList<String> videoPicUrlList;

    public String getSchoolPeculiarity() {
        return schoolPeculiarity;
    }

    public void setSchoolPeculiarity(String schoolPeculiarity) {
        this.schoolPeculiarity = schoolPeculiarity;
    }

    /**
     * Null or empty input gives a zero-length array, so callers can loop without a null check.
     * Otherwise String.split cuts at each comma with no trimming: "a.jpg,b.jpg" gives two entries,
     * "a.jpg," gives one because trailing empty pieces are dropped, and " b.jpg" keeps its leading
     * space. A new array is built on every call.
     */
    public String[] getOrgImgUrls() {
        if(TextUtils.isEmpty(orgImgUrls)){
            return new String[0];
        }
        return orgImgUrls.split(",");
    }

    public void setOrgImgUrls(String orgImgUrls) {
        this.orgImgUrls = orgImgUrls;
    }

    public ArrayList<String> getExamTypeList() {
        return examTypeList;
    }

    public void setExamTypeList(ArrayList<String> examTypeList) {
        this.examTypeList = examTypeList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBranchSchoolCount() {
        return branchSchoolCount;
    }

    public void setBranchSchoolCount(int branchSchoolCount) {
        this.branchSchoolCount = branchSchoolCount;
    }

    public String getBusiLicenseUrl() {
        return busiLicenseUrl;
    }

    public void setBusiLicenseUrl(String busiLicenseUrl) {
        this.busiLicenseUrl = busiLicenseUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getFullSchoolName() {
        return fullSchoolName;
    }

    public void setFullSchoolName(String fullSchoolName) {
        this.fullSchoolName = fullSchoolName;
    }

    public String getOrgImgUrl() {
        return orgImgUrl;
    }

    public void setOrgImgUrl(String orgImgUrl) {
        this.orgImgUrl = orgImgUrl;
    }

    public String getOrgIntroduce() {
        return orgIntroduce;
    }

    public void setOrgIntroduce(String orgIntroduce) {
        this.orgIntroduce = orgIntroduce;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getSchoolAddr() {
        return schoolAddr;
    }

    public void setSchoolAddr(String schoolAddr) {
        this.schoolAddr = schoolAddr;
    }

    public String getSchoolAreaId() {
        return schoolAreaId;
    }

    public void setSchoolAreaId(String schoolAreaId) {
        this.schoolAreaId = schoolAreaId;
    }

    public String getSchoolCityId() {
        return schoolCityId;
    }

    public void setSchoolCityId(String schoolCityId) {
        this.schoolCityId = schoolCityId;
    }

    public String getSchoolProvinceId() {
        return schoolProvinceId;
    }

    public void setSchoolProvinceId(String schoolProvinceId) {
        this.schoolProvinceId = schoolProvinceId;
    }

    public String getSchoolPos() {
        return schoolPos;
    }

    public void setSchoolPos(String schoolPos) {
        this.schoolPos = schoolPos;
    }

    public String getSubjectThreeVehicleType() {
        return subjectThreeVehicleType;
    }

    public void setSubjectThreeVehicleType(String subjectThreeVehicleType) {
        this.subjectThreeVehicleType = subjectThreeVehicleType;
    }

    public String getSubjectTwoVehicleType() {
        return subjectTwoVehicleType;
    }

    public void setSubjectTwoVehicleType(String subjectTwoVehicleType) {
        this.subjectTwoVehicleType = subjectTwoVehicleType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ArrayList<String> getVideoList() {
        // A null field yields a fresh empty list that is not stored, so items added to it are lost
        // and the next call returns another empty list.
        if(videoList == null){
            return  new ArrayList<>();
        }
        return videoList;
    }

    public void setVideoList(ArrayList<String> videoList) {
        this.videoList = videoList;
    }

    /**
     * Unlike getVideoList this can return null, and nothing here keeps its size matched to
     * videoList.
     */
    public ArrayList<String> getVideoPicUrlList() {
        return videoPicUrlList;
    }

    public void setVideoPicUrlList(ArrayList<String> videoPicUrlList) {
        this.videoPicUrlList = videoPicUrlList;
    }
}
