package com.project.higer.learndriveplatform.bean;

/**
 * A student signed in to a lesson (GET_STUDENTS_LIST), listed by SignStudentAdapter.
 */
public class StudentListInfo {
    private String name;
    private String imgPath;
    /**
     * An int, so a missing field reads as 0, never null.
     */
    private int gender;
    private String signTime;

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getGender() {
        return gender;
    }

    public String getSignTime() {
        return signTime;
    }
}
