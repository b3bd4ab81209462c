package com.project.higer.learndriveplatform.bean;

/**
 * What one simulator session will use of a paid order (GET_MOCK_MONEY): val in unit "分钟", "小时"
 * or "次"; val 0 = the whole order.
 */
public class PaySuccessInfo {
    /**
     * val 30 with unit "分钟" is 30 minutes. With val 0 the unit is not used.
     */
    private int val;
    private String unit;

    public int getVal() {
        return val;
    }

    public String getUnit() {
        return unit;
    }
}
