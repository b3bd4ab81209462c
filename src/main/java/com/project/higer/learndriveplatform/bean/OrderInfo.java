/*
 * Holds one order record as a flat set of mutable fields, each read and written through a getter
 * and setter that pass the value straight through, with no checks, conversion or link between
 * fields. Every field is a primitive or a String, so implementing Serializable lets standard Java
 * serialization write the whole object with no extra code. A field that is never set keeps the
 * Java default: zero for numbers and null for strings. Callers reading the text fields must
 * therefore allow for null.
 */
package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * There is no explicit constructor, so each instance starts from the implicit no-argument
 * constructor and is filled in one setter at a time.
 */
public class OrderInfo implements Serializable {

    /**
     * This count and the finished, idle, group and person counts below are separate ints. Nothing
     * here keeps them consistent with each other, and a negative value is stored as given.
     */
    private int activeOrderNum;
    private String areaName;
    private String billNo;
    private int billSourceType;
    private int billStatus;
    private int chargeMode;
    private String chargeTypeDescribe;
    private String cityName;
    /**
     * Dates are kept as the raw strings the setters receive and are never parsed, so comparing two
     * of them compares text, not points in time.
     */
    private String createDate;
    /**
     * This is the only long field, while the id fields further down are Strings, so this creator
     * id and those ids are not directly comparable.
     */
    private long createUserId;
    private String createUserName;
    private String detailBillNo;
    private String examPlaceName;
    private int finishOrderNum;
    /**
     * fromSchoolId and schoolId are separate setters with no link between them; setting one leaves
     * the other unchanged.
     */
    private String fromSchoolId;
    private int groupActiveOrderNum;
    private int groupFinish;
    private int groupOrderNum;
    private int groupTotal;
    private String id;
    private int idleOrderNum;
    private int individualFinish;
    private int individualTotal;
    private int mockCounts;
    private int numberInGroup;
    /**
     * orderAmount and totalMoney are doubles, so 0.1 + 0.2 is held as 0.30000000000000004. Sums
     * and equality checks on these fields need to allow for that rounding.
     */
    private double orderAmount;
    /**
     * orderDate and orderDateString are filled independently, and neither getter builds one from
     * the other. If both are read, both must be set.
     */
    private String orderDate;
    private String orderDateString;
    /**
     * This is a bare int with no range check here, so any value, including 0 when unset, is
     * returned as stored.
     */
    private int orderPriceUnit;
    private int personActiveOrderNum;
    private int personOrderNum;
    private String provinceName;
    private String ruleDetail;
    private String ruleId;
    private String schoolAddr;
    private String schoolAreaId;
    private String schoolCityId;
    private String schoolId;
    private String schoolProvinceId;
    private int subjectId;
    /**
     * Held as a String, so leading zeros and a leading plus sign survive unchanged, which a
     * numeric type would drop.
     */
    private String subscriberPhoneNo;
    private double totalMoney;
    private int totalPerson;
    private String trainCarType;

    public int getActiveOrderNum() {
        return activeOrderNum;
    }

    public void setActiveOrderNum(int activeOrderNum) {
        this.activeOrderNum = activeOrderNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public int getBillSourceType() {
        return billSourceType;
    }

    public void setBillSourceType(int billSourceType) {
        this.billSourceType = billSourceType;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public String getChargeTypeDescribe() {
        return chargeTypeDescribe;
    }

    public void setChargeTypeDescribe(String chargeTypeDescribe) {
        this.chargeTypeDescribe = chargeTypeDescribe;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateDate() {
        return createDate;
    }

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

    public String getDetailBillNo() {
        return detailBillNo;
    }

    public void setDetailBillNo(String detailBillNo) {
        this.detailBillNo = detailBillNo;
    }

    public String getExamPlaceName() {
        return examPlaceName;
    }

    public void setExamPlaceName(String examPlaceName) {
        this.examPlaceName = examPlaceName;
    }

    public int getFinishOrderNum() {
        return finishOrderNum;
    }

    public void setFinishOrderNum(int finishOrderNum) {
        this.finishOrderNum = finishOrderNum;
    }

    public String getFromSchoolId() {
        return fromSchoolId;
    }

    public void setFromSchoolId(String fromSchoolId) {
        this.fromSchoolId = fromSchoolId;
    }

    public int getGroupActiveOrderNum() {
        return groupActiveOrderNum;
    }

    public void setGroupActiveOrderNum(int groupActiveOrderNum) {
        this.groupActiveOrderNum = groupActiveOrderNum;
    }

    public int getGroupFinish() {
        return groupFinish;
    }

    public void setGroupFinish(int groupFinish) {
        this.groupFinish = groupFinish;
    }

    public int getGroupOrderNum() {
        return groupOrderNum;
    }

    public void setGroupOrderNum(int groupOrderNum) {
        this.groupOrderNum = groupOrderNum;
    }

    public int getGroupTotal() {
        return groupTotal;
    }

    public void setGroupTotal(int groupTotal) {
        this.groupTotal = groupTotal;
    }

    /**
     * Returns null until setId is called; no id is generated here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdleOrderNum() {
        return idleOrderNum;
    }

    public void setIdleOrderNum(int idleOrderNum) {
        this.idleOrderNum = idleOrderNum;
    }

    public int getIndividualFinish() {
        return individualFinish;
    }

    public void setIndividualFinish(int individualFinish) {
        this.individualFinish = individualFinish;
    }

    public int getIndividualTotal() {
        return individualTotal;
    }

    public void setIndividualTotal(int individualTotal) {
        this.individualTotal = individualTotal;
    }

    public int getMockCounts() {
        return mockCounts;
    }

    public void setMockCounts(int mockCounts) {
        this.mockCounts = mockCounts;
    }

    public int getNumberInGroup() {
        return numberInGroup;
    }

    public void setNumberInGroup(int numberInGroup) {
        this.numberInGroup = numberInGroup;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderDateString() {
        return orderDateString;
    }

    public void setOrderDateString(String orderDateString) {
        this.orderDateString = orderDateString;
    }

    public int getOrderPriceUnit() {
        return orderPriceUnit;
    }

    public void setOrderPriceUnit(int orderPriceUnit) {
        this.orderPriceUnit = orderPriceUnit;
    }

    public int getPersonActiveOrderNum() {
        return personActiveOrderNum;
    }

    public void setPersonActiveOrderNum(int personActiveOrderNum) {
        this.personActiveOrderNum = personActiveOrderNum;
    }

    public int getPersonOrderNum() {
        return personOrderNum;
    }

    public void setPersonOrderNum(int personOrderNum) {
        this.personOrderNum = personOrderNum;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRuleDetail() {
        return ruleDetail;
    }

    public void setRuleDetail(String ruleDetail) {
        this.ruleDetail = ruleDetail;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolProvinceId() {
        return schoolProvinceId;
    }

    public void setSchoolProvinceId(String schoolProvinceId) {
        this.schoolProvinceId = schoolProvinceId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubscriberPhoneNo() {
        return subscriberPhoneNo;
    }

    public void setSubscriberPhoneNo(String subscriberPhoneNo) {
        this.subscriberPhoneNo = subscriberPhoneNo;
    }

    /**
     * Returns whatever setTotalMoney stored. It is not computed from orderAmount or totalPerson,
     * so setting those two leaves this value at 0.0 if it was never set.
     */
    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * This is not derived from individualTotal and groupTotal. For example, setting those to 3 and
     * 2 leaves this at 0 unless setTotalPerson was called.
     */
    public int getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(int totalPerson) {
        this.totalPerson = totalPerson;
    }

    public String getTrainCarType() {
        return trainCarType;
    }

    /**
     * Like every setter in this class, this overwrites the field with no null or empty check.
     */
    public void setTrainCarType(String trainCarType) {
        this.trainCarType = trainCarType;
    }
}
