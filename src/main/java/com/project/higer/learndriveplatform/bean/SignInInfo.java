package com.project.higer.learndriveplatform.bean;

import java.util.List;

/**
 * What the sign-in screen needs (GET_SIGN_DATAS): the coach, the server's time
 * "yyyy-MM-dd HH:mm:ss" (checked against the phone's clock) and the places where signing in is
 * allowed.
 */
public class SignInInfo {
    private CoachMsgBean coachMsg;
    /**
     * Parse with the pattern "yyyy-MM-dd HH:mm:ss" (24-hour) before comparing with the phone's
     * clock.
     */
    private String currentTime;
    private List<SchoolSigninoutPlaceBean> schoolSigninoutPlace;

    public CoachMsgBean getCoachMsg() {
        return coachMsg;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<SchoolSigninoutPlaceBean> getSchoolSigninoutPlace() {
        return schoolSigninoutPlace;
    }

    public static class CoachMsgBean {
        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }
    }

    /** A sign-in place: centre in degrees, radius in metres. */
    public static class SchoolSigninoutPlaceBean {
        private String id;
        private String signinPlaceName;
        /**
         * Separate doubles in degrees, unlike RoomDetailInfo's "longitude;latitude" text. Take
         * care not to swap them.
         */
        private double latitude;
        private double longitude;
        /**
         * Metres from the centre, so radius 150 covers places up to 150 m away.
         */
        private double radius;

        public String getId() {
            return id;
        }

        public String getSigninPlaceName() {
            return signinPlaceName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getRadius() {
            return radius;
        }
    }
}
