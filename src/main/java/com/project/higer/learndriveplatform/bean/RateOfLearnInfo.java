package com.project.higer.learndriveplatform.bean;

/**
 * The student's learning footmarks; the reply's data is a list of DataBean.
 */
public class RateOfLearnInfo {

    /**
     * fssj: time of the step, starting "yyyy-MM-dd"; jdhj: 0 registered, -1..-4 exam of subject 1..4
     * started, 1..4 exam of subject 1..4 taken (passFlag = passed), 5 licence.
     */
    public static class DataBean {
        /**
         * substring(0, 10) gives the day. The text must be at least 10 characters long.
         */
        private String fssj;
        /**
         * The sign tells started (negative) from taken (positive), and abs gives the subject: -3
         * and 3 are both subject 3.
         */
        private int jdhj;
        private boolean passFlag;

        public String getFssj() {
            return fssj;
        }

        public int getJdhj() {
            return jdhj;
        }

        public boolean isPassFlag() {
            return passFlag;
        }
    }
}
