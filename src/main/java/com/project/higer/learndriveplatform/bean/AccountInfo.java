/*
 * Carries an account's four ids as a Serializable, so it can be passed between screens; nothing in
 * the class sets the fields, and only getters read them.
 */
package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * The student's simulator account, handed to MockExamDetailActivity as "info".
 */
public class AccountInfo implements Serializable {
    private String id;
    private String schoolId;
    private String mockAreaId;
    private String mockCartypeId;

    public String getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getMockAreaId() {
        return mockAreaId;
    }

    public String getMockCartypeId() {
        return mockCartypeId;
    }
}
