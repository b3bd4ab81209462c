package com.project.higer.learndriveplatform.bean;

import java.util.List;

/**
 * A coach of the student's coach group with the day's lessons (GET_CURRENT_STUDENT_COACH_GROUP).
 * coachGender: 0 woman, 1 man.
 */
public class MoreCoachInfo {
    private String coachId;
    private String coach;
    private String coachImg;
    /**
     * An unset int also reads as 0, which means woman.
     */
    private int coachGender;
    private String branchAddrDetail;
    private List<SchoolTimelistDetailsBean> schoolTimelistDetails;

    public String getCoachId() {
        return coachId;
    }

    public String getCoach() {
        return coach;
    }

    public String getCoachImg() {
        return coachImg;
    }

    public int getCoachGender() {
        return coachGender;
    }

    public String getBranchAddrDetail() {
        return branchAddrDetail;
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
        /**
         * "HH:mm" text such as "08:00". Text comparison orders times correctly only while hours
         * stay zero-padded.
         */
        private String beginTime;
        private String endTime;
        private int signCount;
        /**
         * A String, so compare with "3".equals(status), not ==.
         */
        private String status;
        /**
         * Any value besides "1" and "2", null included, counts as signed out.
         */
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
