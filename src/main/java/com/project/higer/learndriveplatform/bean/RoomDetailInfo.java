/*
 * Models an exam room's detail reply: the outer class only scopes DataBean, which holds the room's
 * text, pictures, pass rates and its car-type, exam-type and video lists. Each getter returns its
 * field as stored except getOrgImgUrls, which splits the comma-joined urls anew on every call.
 */
package com.project.higer.learndriveplatform.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of an exam room (driving school); the "data" of GET_EXAM_DETAIL is a DataBean.
 */
public class RoomDetailInfo {

    /**
     * status "f" = no usable detail. orgImgUrls is comma-joined like ExamRoomInfo's; schoolPos is
     * "longitude;latitude".
     */
    public static class DataBean {
        private String status;
        private String schoolName;
        private String orgImgUrl;
        private String orgImgUrls;
        private String orgIntroduce;
        private String schoolPeculiarity;
        private String schoolAddr;
        private String schoolPos;
        private String procedurePicUrl;
        private String routePicUrl;
        /**
         * List fields stay null when the reply leaves them out, and their getters return them
         * without a check.
         */
        private List<PictureInfoListBean> pictureInfoList;
        private List<PassRateListBean> passRateList;
        private List<String> carTypeList;
        private List<String> examTypeList;
        /**
         * videoList and videoPicUrlList are separate lists; nothing here keeps them the same
         * length, so matching a video to its picture by index depends on the reply.
         */
        private List<String> videoList;
        private List<String> videoPicUrlList;

        public String getStatus() {
            return status;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getOrgImgUrl() {
            return orgImgUrl;
        }

        /** Never null: no urls give an empty array. */
        public String[] getOrgImgUrls() {
            // TextUtils.isEmpty is true for both null and "", so both give a zero-length array;
            // splitting "" would instead give an array holding one empty string.
            if (TextUtils.isEmpty(orgImgUrls)) {
                return new String[0];
            }
            // Example: "a.jpg,b.jpg" gives {"a.jpg", "b.jpg"}; split drops trailing empty strings,
            // so "a.jpg," gives one element, while "a.jpg,,b.jpg" keeps an empty middle one. A new
            // array is built on each call.
            return orgImgUrls.split(",");
        }

        public String getOrgIntroduce() {
            return orgIntroduce;
        }

        public String getSchoolPeculiarity() {
            return schoolPeculiarity;
        }

        public String getSchoolAddr() {
            return schoolAddr;
        }

        public String getSchoolPos() {
            return schoolPos;
        }

        public String getProcedurePicUrl() {
            return procedurePicUrl;
        }

        public String getRoutePicUrl() {
            return routePicUrl;
        }

        public List<PictureInfoListBean> getPictureInfoList() {
            return pictureInfoList;
        }

        public List<PassRateListBean> getPassRateList() {
            return passRateList;
        }

        public List<String> getCarTypeList() {
            return carTypeList;
        }

        public List<String> getExamTypeList() {
            return examTypeList;
        }

        public List<String> getVideoList() {
            return videoList;
        }

        public List<String> getVideoPicUrlList() {
            return videoPicUrlList;
        }

        /** A route picture with its text; Serializable for ImageDetailActivity's "pictures". */
        public static class PictureInfoListBean implements Serializable {
            private String pictureUrl;
            private String description;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getDescription() {
                return description;
            }
        }

        /** Pass rate of an exam item, in percent. */
        public static class PassRateListBean {
            private String examProjectName;
            /**
             * Kept as text, so a caller must parse it before doing arithmetic with the percentage.
             */
            private String examProjectPassRate;

            public String getExamProjectName() {
                return examProjectName;
            }

            public String getExamProjectPassRate() {
                return examProjectPassRate;
            }
        }
    }
}
