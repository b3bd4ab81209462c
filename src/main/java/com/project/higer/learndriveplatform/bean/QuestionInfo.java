/*
 * Holds one question record as mutable fields with getters and setters, plus a toString that
 * prints every field. Two getters, for the creation and update times, turn a null or empty stored
 * value into an empty string, so those two never hand back null. Every other getter returns the
 * raw field, which may be null for strings or 0 for ints.
 */
package com.project.higer.learndriveplatform.bean;

import android.text.TextUtils;

/**
 * Description：题库信息
 */
public class QuestionInfo {
    private String id;// 主键,
    private String createDate;// 创建时间,
    /**
     * createUserId is a long, but updateUserId below is an int. An id above 2147483647 fits here
     * but cannot be held in the update field.
     */
    private long createUserId;// 创建人Id,
    private String createUserName;// 创建人名称,
    private String updateDate;// 最后修改时间,
    private int updateUserId;// 最后修改人Id,
    private String updateUserName;// 最后修改人名称,
    private String mediaIndex;// 序号,
    /**
     * sttx and tklx are ints, while stlx and the other short-named fields further down are
     * Strings. An unset int reads as 0, which cannot be told apart from a stored 0.
     */
    private int sttx;// 试题类型
    private String stnr;// 试题内容,
    private String xzdaa;// 选择答案A,
    private String xzdab;// 选择答案B,
    private String xzdac;// 选择答案C,
    private String xzdad;// 选择答案D,
    private String txlj;// 题型链接(可以是图片的链接，也可以是音频/视频的链接),
    private String stda;// 试题答案,
    private String sycx;
    private int tklx; // 题库类型
    private String ksyy;// 考试要点,
    private String moretypes;// 多种类型,
    private int chapterid;//章节ID
    private String sinaimg;
    private String videoUrl;//视频保存路径
    private String explains;
    /**
     * Nothing here changes version when another setter runs, and it has no link to updateDate or
     * gxsj.
     */
    private int version;
    private String bh;
    private String stlx;
    private String stsx;
    private String stbj;
    private String tk1bh;
    private String tk2bh;
    private String prov;//所属地区
    private String gxsj;//更新时间
    private String stfl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either returns "". A
     * single space is not empty and is returned unchanged.
     */
    public String getCreateDate() {
        return TextUtils.isEmpty(createDate) ? "" : createDate;
    }

    /**
     * This stores null as given; only the getter masks it, so the field itself can remain null.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * Follows the same null-to-empty rule as getCreateDate, while setUpdateDate still stores null
     * as given.
     */
    public String getUpdateDate() {
        return TextUtils.isEmpty(updateDate) ? "" : updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getMediaIndex() {
        return mediaIndex;
    }

    public void setMediaIndex(String mediaIndex) {
        this.mediaIndex = mediaIndex;
    }

    public int getSttx() {
        return sttx;
    }

    public void setSttx(int sttx) {
        this.sttx = sttx;
    }

    public String getStnr() {
        return stnr;
    }

    public void setStnr(String stnr) {
        this.stnr = stnr;
    }

    public String getXzdaa() {
        return xzdaa;
    }

    public void setXzdaa(String xzdaa) {
        this.xzdaa = xzdaa;
    }

    public String getXzdab() {
        return xzdab;
    }

    public void setXzdab(String xzdab) {
        this.xzdab = xzdab;
    }

    public String getXzdac() {
        return xzdac;
    }

    public void setXzdac(String xzdac) {
        this.xzdac = xzdac;
    }

    public String getXzdad() {
        return xzdad;
    }

    public void setXzdad(String xzdad) {
        this.xzdad = xzdad;
    }

    public String getTxlj() {
        return txlj;
    }

    public void setTxlj(String txlj) {
        this.txlj = txlj;
    }

    /**
     * Returns the raw answer field with no trimming or case change. For example, "a" and "A" stay
     * distinct for any caller that compares them.
     */
    public String getStda() {
        return stda;
    }

    public void setStda(String stda) {
        this.stda = stda;
    }

    public String getSycx() {
        return sycx;
    }

    public void setSycx(String sycx) {
        this.sycx = sycx;
    }

    public int getTklx() {
        return tklx;
    }

    public void setTklx(int tklx) {
        this.tklx = tklx;
    }

    public String getKsyy() {
        return ksyy;
    }

    public void setKsyy(String ksyy) {
        this.ksyy = ksyy;
    }

    public String getMoretypes() {
        return moretypes;
    }

    public void setMoretypes(String moretypes) {
        this.moretypes = moretypes;
    }

    /**
     * An unset chapterid reads as 0, so a caller cannot tell a missing chapter from one whose id
     * really is 0.
     */
    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public String getSinaimg() {
        return sinaimg;
    }

    public void setSinaimg(String sinaimg) {
        this.sinaimg = sinaimg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getStlx() {
        return stlx;
    }

    public void setStlx(String stlx) {
        this.stlx = stlx;
    }

    public String getStsx() {
        return stsx;
    }

    public void setStsx(String stsx) {
        this.stsx = stsx;
    }

    public String getStbj() {
        return stbj;
    }

    public void setStbj(String stbj) {
        this.stbj = stbj;
    }

    public String getTk1bh() {
        return tk1bh;
    }

    public void setTk1bh(String tk1bh) {
        this.tk1bh = tk1bh;
    }

    public String getTk2bh() {
        return tk2bh;
    }

    public void setTk2bh(String tk2bh) {
        this.tk2bh = tk2bh;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getStfl() {
        return stfl;
    }

    public void setStfl(String stfl) {
        this.stfl = stfl;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields rather than the getters, so an unset createDate prints as
        // createDate='null' instead of createDate=''. String fields are wrapped in single quotes
        // and numbers are not, giving output like sttx=0, stnr='null'.
        return "QuestionInfo{" +
                "id='" + id + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createUserId=" + createUserId +
                ", createUserName='" + createUserName + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", updateUserId=" + updateUserId +
                ", updateUserName='" + updateUserName + '\'' +
                ", mediaIndex='" + mediaIndex + '\'' +
                ", sttx=" + sttx +
                ", stnr='" + stnr + '\'' +
                ", xzdaa='" + xzdaa + '\'' +
                ", xzdab='" + xzdab + '\'' +
                ", xzdac='" + xzdac + '\'' +
                ", xzdad='" + xzdad + '\'' +
                ", txlj='" + txlj + '\'' +
                ", stda='" + stda + '\'' +
                ", sycx='" + sycx + '\'' +
                ", tklx=" + tklx +
                ", ksyy='" + ksyy + '\'' +
                ", moretypes='" + moretypes + '\'' +
                ", chapterid=" + chapterid +
                ", sinaimg='" + sinaimg + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", explains='" + explains + '\'' +
                ", version=" + version +
                ", bh='" + bh + '\'' +
                ", stlx='" + stlx + '\'' +
                ", stsx='" + stsx + '\'' +
                ", stbj='" + stbj + '\'' +
                ", tk1bh='" + tk1bh + '\'' +
                ", tk2bh='" + tk2bh + '\'' +
                ", prov='" + prov + '\'' +
                ", gxsj='" + gxsj + '\'' +
                ", stfl='" + stfl + '\'' +
                '}';
    }
}
