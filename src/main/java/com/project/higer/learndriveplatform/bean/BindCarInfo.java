/*
 * Serializable data tree for a bound car. The top level holds code, cphm, balance, school, exam
 * and subject type, and bill type, plus a list of modes. Each mode holds fee types, and each fee
 * type holds price entries. Because every nested class is Serializable, the whole tree can be
 * written with Java serialization, for example into an Intent extra. Fee types also carry a
 * selected flag and a quantity that change through setters.
 */
package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;
import java.util.List;

public class BindCarInfo implements Serializable{

    private String code;
    private String cphm;
    /**
     * An int, so a value that was never set reads as 0 rather than null; billType behaves the same
     * way.
     */
    private int balance;
    private String xkMsg;
    private String subjectType;
    private String schoolId;
    private String schoolName;
    private String examType;
    /**
     * Null when never set, so check each list in the tree before iterating it.
     */
    private List<ModeListBean> modeList;
    /**
     * OrderCreateInfo is serialized along with this object, so when set it must also be
     * Serializable, or writing throws NotSerializableException.
     */
    private OrderCreateInfo orderInfo;
    /**
     * Null unless set. The getter and setter hand over the array itself, so a caller's edits show
     * up in this object.
     */
    private int[] xfUnitList;
    private int billType;

    public String getXkMsg() {
        return xkMsg;
    }

    public void setXkMsg(String xkMsg) {
        this.xkMsg = xkMsg;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int[] getXfUnitList() {
        return xfUnitList;
    }

    public void setXfUnitList(int[] xfUnitList) {
        this.xfUnitList = xfUnitList;
    }

    public OrderCreateInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderCreateInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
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

    public List<ModeListBean> getModeList() {
        return modeList;
    }

    public void setModeList(List<ModeListBean> modeList) {
        this.modeList = modeList;
    }

    /**
     * One training mode: a name, an int type and the fee types offered for it.
     */
    public static class ModeListBean implements Serializable{

        private String trainName;
        private int trainType;
        private List<FeetTypeListBean> feetTypeList;

        public String getTrainName() {
            return trainName;
        }

        public void setTrainName(String trainName) {
            this.trainName = trainName;
        }

        public int getTrainType() {
            return trainType;
        }

        public void setTrainType(int trainType) {
            this.trainType = trainType;
        }

        public List<FeetTypeListBean> getFeetTypeList() {
            return feetTypeList;
        }

        public void setFeetTypeList(List<FeetTypeListBean> feetTypeList) {
            this.feetTypeList = feetTypeList;
        }

        /**
         * One charging option within a mode, with its list of price entries.
         */
        public static class FeetTypeListBean implements  Serializable{

            private String chargeName;
            private int chargeMode;
            private int leftMockTime;
            private List<PriceInfoBean> priceInfo;
            /**
             * Starts false and changes only through setChoiceIt.
             */
            private boolean choiceIt = false;
            /**
             * Starts at 1 rather than 0 and changes only through setChoiceNum.
             */
            private int choiceNum = 1;

            public int getChoiceNum() {
                return choiceNum;
            }

            public void setChoiceNum(int choiceNum) {
                this.choiceNum = choiceNum;
            }

            public boolean isChoiceIt() {
                return choiceIt;
            }

            public void setChoiceIt(boolean choiceIt) {
                this.choiceIt = choiceIt;
            }

            public int getChargeMode() {
                return chargeMode;
            }

            public void setChargeMode(int chargeMode) {
                this.chargeMode = chargeMode;
            }

            public String getChargeName() {
                return chargeName;
            }

            public void setChargeName(String chargeName) {
                this.chargeName = chargeName;
            }

            public int getLeftMockTime() {
                return leftMockTime;
            }

            public void setLeftMockTime(int leftMockTime) {
                this.leftMockTime = leftMockTime;
            }

            public List<PriceInfoBean> getPriceInfo() {
                return priceInfo;
            }

            public void setPriceInfo(List<PriceInfoBean> priceInfo) {
                this.priceInfo = priceInfo;
            }

            /**
             * One price entry: discount, free count and money are ints and unit is a double, so
             * only unit can hold a fractional value.
             */
            public static class PriceInfoBean implements Serializable {

                private int discount;
                private int freeNum;
                private int money;
                private double unit;

                public int getDiscount() {
                    return discount;
                }

                public void setDiscount(int discount) {
                    this.discount = discount;
                }

                public int getFreeNum() {
                    return freeNum;
                }

                public void setFreeNum(int freeNum) {
                    this.freeNum = freeNum;
                }

                public int getMoney() {
                    return money;
                }

                public void setMoney(int money) {
                    this.money = money;
                }

                public double getUnit() {
                    return unit;
                }

                public void setUnit(double unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
