/*
 * Holds the same top-level fields as BindCarInfo (code, cphm, school, exam and subject type, bill
 * type). It types modeList, orderInfo, xfUnitList and xkMsg as Object and does not implement
 * Serializable.
 */
package com.project.higer.learndriveplatform.bean;

public class CoachCarErInfo {

    private String code;
    private String cphm;
    private String schoolName;
    private String schoolId;
    private String examType;
    private String subjectType;
    /**
     * As Object, these fields take whatever value is assigned, with no nested type; callers must
     * check the runtime type before casting.
     */
    private Object modeList;
    private Object orderInfo;
    /**
     * The only primitive field, so it reads as 0 when unset while the others read as null.
     */
    private int billType;
    private Object xfUnitList;
    private Object xkMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public Object getModeList() {
        return modeList;
    }

    public void setModeList(Object modeList) {
        this.modeList = modeList;
    }

    public Object getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(Object orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public Object getXfUnitList() {
        return xfUnitList;
    }

    public void setXfUnitList(Object xfUnitList) {
        this.xfUnitList = xfUnitList;
    }

    public Object getXkMsg() {
        return xkMsg;
    }

    public void setXkMsg(Object xkMsg) {
        this.xkMsg = xkMsg;
    }
}
