/*
 * Holds one order's details for display and payment: order ids and number, status code and name,
 * amount, pay type, fee type, school, dates, user balance, and remaining uses or expiry. It is
 * Serializable, with fields of primitive, String, Long or int-array type. Codes sit beside their
 * display names, as orderStatus with orderStatusName and feetType with feetTypeName, and nothing
 * here keeps each pair in step. Only getPayTypeStr derives a label, from payType, on every call.
 */
package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

public class OrderCreateInfo implements Serializable {

    /**
     * 可用次数或天数
     */
    private String leftNumber;
    /**
     * 下次到期时间
     */
    private Long orderLeftTime;
    private boolean check;
    private double payMoney;
    private int payType;//1：微信，2：支付宝，3：钱包
    private String examType;
    private String cphm;
    private String orderNo;//订单号
    private String orderId;
    private int orderStatus;
    private int xfUnitList[];//消费单位，可能为空
    private String schoolName;
    private String createDate;//创建日期
    private int feetType;
    private String feetTypeName;
    private String orderDetailId;
    private String orderStatusName;
    private String subjectType;
    private String trainModeName;
    private int priceUnit;
    private double userBalance;
    private String uuid;
    /**
     * A string kept apart from the int payType; nothing in this class relates the two.
     */
    private String payWays;
    private String payDate;
    private int billType;

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    /**
     * Hands back this same array, so changes a caller makes to its elements show up in this
     * object; it may also be null.
     */
    public int[] getXfUnitList() {
        return xfUnitList;
    }

    public void setXfUnitList(int[] xfUnitList) {
        this.xfUnitList = xfUnitList;
    }

    /**
     * Text only; no number is parsed from it here.
     */
    public String getLeftNumber() {
        return leftNumber;
    }

    public void setLeftNumber(String leftNumber) {
        this.leftNumber = leftNumber;
    }

    /**
     * Boxed Long, so it is null until set; unboxing that null into a long would throw
     * NullPointerException.
     */
    public Long getOrderLeftTime() {
        return orderLeftTime;
    }

    public void setOrderLeftTime(Long orderLeftTime) {
        this.orderLeftTime = orderLeftTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getPayWays() {
        return payWays;
    }

    public void setPayWays(String payWays) {
        this.payWays = payWays;
    }

    public int getFeetType() {
        return feetType;
    }

    public void setFeetType(int feetType) {
        this.feetType = feetType;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Computed from payType on each call, so it follows setPayType. Any code outside 1 to 3,
     * including 0 from a never-set field, gives "未知"; e.g. payType 5 gives "未知".
     */
    public String getPayTypeStr() {
        switch (payType) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            case 3:
                return "钱包";
            default:
                return "未知";
        }
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getFeetTypeName() {
        return feetTypeName;
    }

    public void setFeetTypeName(String feetTypeName) {
        this.feetTypeName = feetTypeName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public double getPayMoney() {
        return payMoney;
    }

    /**
     * Takes an int that Java widens into the double field, so any value set here is whole, e.g. 25
     * is stored as 25.0. getPayMoney still returns a double.
     */
    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getTrainModeName() {
        return trainModeName;
    }

    public void setTrainModeName(String trainModeName) {
        this.trainModeName = trainModeName;
    }

    public double getUserBalance() {
        return userBalance;
    }

    /**
     * Uses the same int-to-double widening as setPayMoney, e.g. 100 is stored as 100.0.
     */
    public void setUserBalance(int userBalance) {
        this.userBalance = userBalance;
    }
}
