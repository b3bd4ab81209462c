/*
 * Describes one information item, an article or video, with its title, content, category, target
 * vehicle type, engagement counts and the current user's like and collect flags. Through
 * HomeDataInterface it reports a layout resource as its view type, so a list can pick the row
 * layout from the item itself. Counts exist twice: as raw ints, mostly with setters only, and as
 * display strings in the ...Str fields. Nothing in this class derives one from the other, so a
 * change to one does not show in the other.
 */
package com.project.higer.learndriveplatform.bean;

import android.text.TextUtils;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.fragment.newhome.HomeDataInterface;

import java.util.List;

public class InformationInfo implements HomeDataInterface {

    private String id;
    private String title;
    private String pictureId;
    /**
     * Has a setter but no getter. The readable form is readNumStr, which is set separately.
     */
    private int readNum;//阅读数
    private int saveNum;
    private int forwardNum;
    private int approveNum;
    private int commentNum;//评论数
    /**
     * Int code kept as given. No template is chosen from it here, since getViewType always returns
     * the same layout.
     */
    private int templateId;//文章样式模板
    private String categoryName;//分类
    private String createDate;//创建日期
    private String content;//内容
    private String titleDesc;//描述
    private String videoLength;
    private String videoUrl;
    private String targetCartype;//目标车型
    /**
     * Int codes with no mapping in this class; their meaning lies with the code that sets them.
     */
    private int subjectType;
    private int informationType;
    private boolean collect;
    private boolean like;
    private String categoryId;

    /**
     * Separate from videoLength and never computed from it here, so setting videoLength leaves
     * this unchanged.
     */
    private String videoLengthStr;
    private String dateString;
    private String readNumStr;
    private String commentNumStr;
    private String approveNumStr;
    private String forwardNumStr;

    /**
     * May be null; the getter returns the field unchanged.
     */
    private List<SmallVideoInfo> smallVideoInfoList;

    public String getForwardNumStr() {
        return forwardNumStr;
    }

    public void setForwardNumStr(String forwardNumStr) {
        this.forwardNumStr = forwardNumStr;
    }

    public String getReadNumStr() {
        return readNumStr;
    }

    public void setReadNumStr(String readNumStr) {
        this.readNumStr = readNumStr;
    }

    public String getCommentNumStr() {
        return commentNumStr;
    }

    public void setCommentNumStr(String commentNumStr) {
        this.commentNumStr = commentNumStr;
    }

    public String getApproveNumStr() {
        return approveNumStr;
    }

    public void setApproveNumStr(String approveNumStr) {
        this.approveNumStr = approveNumStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getVideoLengthStr() {
        return videoLengthStr;
    }

    public void setVideoLengthStr(String videoLengthStr) {
        this.videoLengthStr = videoLengthStr;
    }

    /**
     * Flips the flag, so two calls restore the original value. Only the flag changes; saveNum
     * stays as it was.
     */
    public void updateCollect(){
        this.collect = !this.collect;
    }

    /**
     * Flips like in the same way. approveNum and approveNumStr are not adjusted, e.g. a like on an
     * item with 10 approvals still reports 10.
     */
    public void updateLike(){
        this.like = !this.like;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureId() {
        // Turns null into "" so callers always get a non-null id. An empty value comes back as an
        // empty string as well.
        if (TextUtils.isEmpty(pictureId)) {
            return "";
        }
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getInformationType() {
        return informationType;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    public String getTargetCartype() {
        return targetCartype;
    }

    public void setTargetCartype(String targetCartype) {
        this.targetCartype = targetCartype;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public int getSaveNum() {
        return saveNum;
    }

    public void setSaveNum(int saveNum) {
        this.saveNum = saveNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setApproveNum(int approveNum) {
        this.approveNum = approveNum;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }


    public List<SmallVideoInfo> getSmallVideoInfoList() {
        return smallVideoInfoList;
    }

    public void setSmallVideoInfoList(List<SmallVideoInfo> smallVideoInfoList) {
        this.smallVideoInfoList = smallVideoInfoList;
    }

    /**
     * Returns the layout resource id itself, so one value serves both as the adapter's view type
     * key and as the layout to inflate. Every InformationInfo therefore shares one row type.
     */
    @Override
    public int getViewType() {
        return R.layout.adapter_subject_video_item;
    }
}
