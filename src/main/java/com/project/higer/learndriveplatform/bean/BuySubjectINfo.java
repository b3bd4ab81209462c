package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * What the student was opening when the question bank asked for payment, handed to
 * RepaySubjectActivity as "buySubjectINfo". proType: 1 chapter practice, 2 sequence practice,
 * 3 mock exam.
 */
public class BuySubjectINfo implements Serializable {
    /**
     * Travels as a Serializable extra, so every field must stay serializable. All are primitives
     * or String today.
     */
    private int flag;
    private String title;
    private String subjectType;
    private int tempPos;
    private int proType;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setTempPos(int tempPos) {
        this.tempPos = tempPos;
    }

    /**
     * proType is the only field this class lets a reader get back.
     */
    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }
}
