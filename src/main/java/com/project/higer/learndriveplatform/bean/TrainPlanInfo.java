package com.project.higer.learndriveplatform.bean;

import java.util.List;

/**
 * The student's training plan of a day with the bound coach (GET_TRAIN_PLAN_DATAS); coachCount is
 * the number of lessons booked (more than 1 = choose which to sign in).
 */
public class TrainPlanInfo {
    private String coachId;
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

    /**
     * A lesson: times "HH:mm"; status "1" not started, "2" cancelled, "3" in progress, "4" ended;
     * ifSign "1" signed in, "2" not signed, else signed out.
     */
    public static class SchoolTimelistDetailsBean {
        private String id;
        private String beginTime;
        private String endTime;
        private int signCount;
        private String status;
        private String ifSign;

        public String getId() {
            return id;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getSignCount() {
            return signCount;
        }

        public String getStatus() {
            return status;
        }

        public String getIfSign() {
            return ifSign;
        }
    }
}
