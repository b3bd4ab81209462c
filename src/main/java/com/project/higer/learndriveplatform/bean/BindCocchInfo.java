/*
 * Data holder for one coach record. getZjkm turns the raw zjkm code string into readable subject
 * labels, while getZjkmStr returns the raw string unchanged.
 */
package com.project.higer.learndriveplatform.bean;

public class BindCocchInfo {
    private String id;
    private String name;
    private String zjkm;
    private int gender;
    private String imgPath;
    private int studentNum;
    private String onePassPercent;
    private String teacherYear;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZjkmStr() {
        return zjkm;
    }

    /**
     * Looks for the characters '2' and '3' anywhere in zjkm and joins the labels with a comma in
     * that fixed order. '2' gives 科目二, '3' gives 科目三, '23' or '32' gives 科目二,科目三, and neither
     * digit gives an empty string. zjkm must be non-null, since contains is called on it directly.
     */
    public String getZjkm() {
        String temp = "";
        if (zjkm.contains("2")) {
            temp = "科目二";
        }
        if (zjkm.contains("3")) {
            if (temp.equals("")) {
                temp += "科目三";
            } else {
                temp += ",科目三";
            }
        }
        return temp;
    }

    public void setZjkm(String zjkm) {
        this.zjkm = zjkm;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getOnePassPercent() {
        return onePassPercent;
    }

    public void setOnePassPercent(String onePassPercent) {
        this.onePassPercent = onePassPercent;
    }

    public String getTeacherYear() {
        return teacherYear;
    }

    public void setTeacherYear(String teacherYear) {
        this.teacherYear = teacherYear;
    }
}
