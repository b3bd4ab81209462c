package com.project.higer.learndriveplatform.bean;

/**
 * A coach of the coach list (LOAD_COACH_LIST). gender: 0 woman, 1 man; teacherYear is text ("0" = new).
 */
public class SelectCarchInfo {
    private String id;
    private String name;
    private String zjkm;//准教科目
    /**
     * Text, so test for a new coach with "0".equals(teacherYear).
     */
    private String teacherYear;
    private String imgPath;
    private int gender;
    private String phoneNo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Display text as BindCocchInfo gives it: "2,3" -> "科目二,科目三". */
    public String getZjkm() {
        // A throwaway BindCocchInfo reuses its conversion, so both classes show teaching subjects
        // the same way.
        BindCocchInfo info = new BindCocchInfo();
        info.setZjkm(zjkm);
        return info.getZjkm();
    }

    public String getTeacherYear() {
        return teacherYear;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getGender() {
        return gender;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
