package com.project.higer.learndriveplatform.bean;

import java.util.List;

/**
 * The student's training plan of a day with the bound coach (GET_TRAIN_PLAN_DATAS); coachCount is
 * the number of lessons booked (more than 1 = choose which to sign in).
 */
public class TrainPlanInfo {
    private String coachId;
    /**
     * coachCount 2 means the student picks one of the two lessons before signing in.
     */
    private int coachCount;
    private List<SchoolTimelistDetailsBean> schoolTimelistDetails;

    public String getCoachId() {
        return coachId;
    }

    public int getCoachCount() {
        return coachCount;
    }

    public List<SchoolTimelistDetailsBean> getSchoolTimelistDetails() {
        return schoolTimelistDetails;
    }

    /** A lesson, as in MoreCoachInfo. */
    public static class SchoolTimelistDetailsBean extends MoreCoachInfo.SchoolTimelistDetailsBean {
    }
}
