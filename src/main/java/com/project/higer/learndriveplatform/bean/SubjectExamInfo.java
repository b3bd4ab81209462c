/*
 * Holds one student's subject exam record as a serializable bean: who the student is, the
 * application, the coach review, the driving school review, and the scheduled exam with its status
 * and result. Each field is private and has a plain getter and setter, with no checks or
 * conversion in between, so dates and times stay Strings in whatever form the caller writes. The
 * nested static Builder is a separate display holder, filled either with review fields or with
 * exam fields, and nothing in this class copies data between it and the outer record.
 */
package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * Describe: 科目考试信息实体类
 */
public class SubjectExamInfo implements Serializable{

    /**
     * The record key is a String like the student and card fields; nothing here parses it or
     * checks its form.
     */
    private String id; //ID
    private String applicationCardType; //证件类型
    private String studentId;//学员ID
    private String studentName; //驾驶员姓名
    private String idcardNo; //身份证号
    private String enrolDate; //报名日期
    /**
     * An int code rather than an enum, as with the other status, result and type fields, so any
     * int is accepted and an unset record reads 0; what each code means is not defined in this
     * class.
     */
    private int subjectType; //考试科目
    private int applicationStatus; //报名状态
    /**
     * Times and dates here are Strings stored and returned unchanged, so comparing or sorting them
     * depends on the format the caller writes.
     */
    private String applicateDatetime; //填单时间
    private String coachName;//教练姓名
    private String coachCheckDatetime; //教练审核时间
    /**
     * Goes with coachCheckDatetime and coachUnpassReason, but the class does not tie them
     * together: a reason can be set whatever this result holds, so callers keep the three in step.
     */
    private int caochCheckResult; //教练审核结果
    private String coachUnpassReason; //教练审核失败原因
    private String schoolCheckName; //驾校审核姓名
    private String schoolCheckDatetime; //驾校审核时间
    private int schoolCheckResult; //驾校审核结果
    private String schoolUnpassReason; //驾校审核不通过原因
    private String examDatetime; //考试时间
    private String examPlace; //考试地点
    private String examSession; // 考试区间
    private String examinationPlaceName; //考场名称
    private int examStatus; //考试状态
    /**
     * Starts at -1 rather than Java's int default of 0, so a new instance with no result set can
     * be told apart from one whose result was set to 0.
     */
    private int examResult =-1; //考试结果，默认 -1
    private String examUnpassReason; //考试结果失败原因
    /**
     * A plain stored count; nothing here increments it, so every change arrives through
     * setBeforeExamCount.
     */
    private int beforeExamCount; //考前教练操作次数
    private String examAnnouncements; //考试公告说明
    private int examType; //考试类型

    /**
     * The accessors below are pass-through: a setter overwrites the field, null included, and the
     * getter returns exactly what was last stored.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationCardType() {
        return applicationCardType;
    }

    public String getExamSession() {
        return examSession;
    }

    public String getExaminationPlaceName() {
        return examinationPlaceName;
    }

    public void setExaminationPlaceName(String examinationPlaceName) {
        this.examinationPlaceName = examinationPlaceName;
    }

    public void setExamSession(String examSession) {
        this.examSession = examSession;
    }

    public void setApplicationCardType(String applicationCardType) {
        this.applicationCardType = applicationCardType;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getEnrolDate() {
        return enrolDate;
    }

    public void setEnrolDate(String enrolDate) {
        this.enrolDate = enrolDate;
    }

    public String getApplicateDatetime() {
        return applicateDatetime;
    }

    public void setApplicateDatetime(String applicateDatetime) {
        this.applicateDatetime = applicateDatetime;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getCoachCheckDatetime() {
        return coachCheckDatetime;
    }

    public void setCoachCheckDatetime(String coachCheckDatetime) {
        this.coachCheckDatetime = coachCheckDatetime;
    }

    public int getCaochCheckResult() {
        return caochCheckResult;
    }

    public void setCaochCheckResult(int caochCheckResult) {
        this.caochCheckResult = caochCheckResult;
    }

    public String getCoachUnpassReason() {
        return coachUnpassReason;
    }

    public void setCoachUnpassReason(String coachUnpassReason) {
        this.coachUnpassReason = coachUnpassReason;
    }

    public String getSchoolCheckName() {
        return schoolCheckName;
    }

    public void setSchoolCheckName(String schoolCheckName) {
        this.schoolCheckName = schoolCheckName;
    }

    public String getSchoolCheckDatetime() {
        return schoolCheckDatetime;
    }

    public void setSchoolCheckDatetime(String schoolCheckDatetime) {
        this.schoolCheckDatetime = schoolCheckDatetime;
    }

    public int getSchoolCheckResult() {
        return schoolCheckResult;
    }

    public void setSchoolCheckResult(int schoolCheckResult) {
        this.schoolCheckResult = schoolCheckResult;
    }

    public String getSchoolUnpassReason() {
        return schoolUnpassReason;
    }

    public void setSchoolUnpassReason(String schoolUnpassReason) {
        this.schoolUnpassReason = schoolUnpassReason;
    }

    public String getExamDatetime() {
        return examDatetime;
    }

    public void setExamDatetime(String examDatetime) {
        this.examDatetime = examDatetime;
    }

    public String getExamPlace() {
        return examPlace;
    }

    public void setExamPlace(String examPlace) {
        this.examPlace = examPlace;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    /**
     * On an instance whose setExamResult was never called this returns -1; for example, new
     * SubjectExamInfo() gives getExamResult() -1 while getExamStatus() gives 0.
     */
    public int getExamResult() {
        return examResult;
    }

    public void setExamResult(int examResult) {
        this.examResult = examResult;
    }

    public String getExamUnpassReason() {
        return examUnpassReason;
    }

    public void setExamUnpassReason(String examUnpassReason) {
        this.examUnpassReason = examUnpassReason;
    }

    public String getExamAnnouncements() {
        return examAnnouncements;
    }

    public void setExamAnnouncements(String examAnnouncements) {
        this.examAnnouncements = examAnnouncements;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getBeforeExamCount() {
        return beforeExamCount;
    }

    public void setBeforeExamCount(int beforeExamCount) {
        this.beforeExamCount = beforeExamCount;
    }


    /**
     * Describe: 报名审核与考试结果的展示数据
     */
    public static class Builder{
        /**
         * Despite its name this class has no build step and never creates a SubjectExamInfo; it is
         * a static holder with no link to an outer instance and does not implement Serializable
         * itself. nameHeader is the only field that both constructors fill.
         */
        private String nameHeader; //标题
        private String name; //姓名
        private String applyForTime; //填单时间
        /**
         * Review state as an int code, left 0 by the exam constructor and the no-arg constructor.
         */
        private int applyForState; //状态
        private String unpassReason;//失败原因
        private String examDatetime; //考试时间
        private String examPlace; //考试地点
        private String examAnnouncements; //考试公告说明
        private String examUnpassReason; //考试结果失败原因
        private int examStatus; //考试状态
        /**
         * Unlike the outer class there is no -1 start value, so the no-arg and review constructors
         * leave this at 0, the same as a result explicitly set to 0.
         */
        private int examResult ; //考试结果

        /**
         * Leaves every String null and every int 0, for filling through the setters.
         */
        public Builder() {
        }

        /**
         * Review form: sets the title, name, form time, state and reason; the exam fields stay
         * null and examStatus and examResult stay 0. The explicit super() only calls Object's
         * constructor, as the implicit call would.
         */
        public Builder(String nameHeader, String name, String applyForTime, int applyForState, String unpassReason) {
            super();
            this.nameHeader = nameHeader;
            this.name = name;
            this.applyForTime = applyForTime;
            this.applyForState = applyForState;
            this.unpassReason = unpassReason;
        }

        /**
         * Exam form: sets the title and the exam fields, leaving name, applyForTime and
         * unpassReason null and applyForState 0. Which form built an instance is not recorded and
         * shows only in which fields are filled.
         */
        public Builder(String nameHeader, String examDatetime, String examPlace, String examAnnouncements, String examUnpassReason, int examStatus, int examResult) {
            super();
            this.nameHeader = nameHeader;
            this.examDatetime = examDatetime;
            this.examPlace = examPlace;
            this.examAnnouncements = examAnnouncements;
            this.examUnpassReason = examUnpassReason;
            this.examStatus = examStatus;
            this.examResult = examResult;
        }

        public String getExamUnpassReason() {
            return examUnpassReason;
        }

        public void setExamUnpassReason(String examUnpassReason) {
            this.examUnpassReason = examUnpassReason;
        }

        public String getNameHeader() {
            return nameHeader;
        }

        public void setNameHeader(String nameHeader) {
            this.nameHeader = nameHeader;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getApplyForTime() {
            return applyForTime;
        }

        public void setApplyForTime(String applyForTime) {
            this.applyForTime = applyForTime;
        }

        public int getApplyForState() {
            return applyForState;
        }

        public void setApplyForState(int applyForState) {
            this.applyForState = applyForState;
        }

        public String getUnpassReason() {
            return unpassReason;
        }

        public void setUnpassReason(String unpassReason) {
            this.unpassReason = unpassReason;
        }

        public String getExamDatetime() {
            return examDatetime;
        }

        public void setExamDatetime(String examDatetime) {
            this.examDatetime = examDatetime;
        }

        public String getExamPlace() {
            return examPlace;
        }

        public void setExamPlace(String examPlace) {
            this.examPlace = examPlace;
        }

        public String getExamAnnouncements() {
            return examAnnouncements;
        }

        public void setExamAnnouncements(String examAnnouncements) {
            this.examAnnouncements = examAnnouncements;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(int examStatus) {
            this.examStatus = examStatus;
        }

        public int getExamResult() {
            return examResult;
        }

        public void setExamResult(int examResult) {
            this.examResult = examResult;
        }
    }
}
