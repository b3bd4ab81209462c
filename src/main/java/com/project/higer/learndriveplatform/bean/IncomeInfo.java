package com.project.higer.learndriveplatform.bean;

import java.util.List;

/**
 * The student's wallet (GET_INCOME_INFO): balance in yuan and the entries; each is a DataBean.
 */
public class IncomeInfo {
    private float balance;
    /**
     * Null until parsed. Guard it before iterating.
     */
    private List<DataBean> data;

    public float getBalance() {
        return balance;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * type 0 top-up, -1 simulator payment, 2 refund (status 0 revoked, 1 done, 2 in progress,
     * 3 refused); transAmount in yuan; chargeMode 1/3 mockTime minutes, 2 mockTime turns;
     * subjectType "2" or "3".
     */
    public static class DataBean {
        private String transTime;
        private int type;
        /**
         * A float amount in yuan, such as 12.5f. Rounding to two decimals is left to display.
         */
        private float transAmount;
        /**
         * Read status only with type 2. An unset int reads as 0, which would look like "revoked".
         */
        private int status;
        private String schoolName;
        private String examType;
        private String subjectType;
        private int chargeMode;
        /**
         * Read with chargeMode: 45 under mode 1 or 3 is 45 minutes, and under mode 2 it is 45
         * turns.
         */
        private int mockTime;

        public String getTransTime() {
            return transTime;
        }

        public int getType() {
            return type;
        }

        public float getTransAmount() {
            return transAmount;
        }

        public int getStatus() {
            return status;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getExamType() {
            return examType;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public int getChargeMode() {
            return chargeMode;
        }

        public int getMockTime() {
            return mockTime;
        }
    }
}
