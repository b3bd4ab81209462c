package com.project.higer.learndriveplatform.bean;

/**
 * The student's question-bank purchase state (BUY_SUJECT_STU): status 1 = paid, else the price in
 * yuan to pay.
 */
public class BuySubjectMoneyInfo {
    private int status;
    /**
     * money matters only while status is not 1.
     */
    private float money;

    public int getStatus() {
        return status;
    }

    public float getMoney() {
        return money;
    }
}
