package com.project.higer.learndriveplatform.bean;

/**
 * The student's coach binding for a subject: the reply's msg with its data (LoadStudentVBindStatus).
 */
public class BindCoachStatusInfo {
    private String msg;
    /**
     * data is null until set or parsed, so check it before reading status or coachId.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status: 0 no coach, 1 application pending, 2 bound; bolCancel = the student may unbind.
     */
    public static class DataBean {
        /**
         * A three-valued int: compare with 0, 1 and 2 rather than treating it as a flag.
         */
        private int status;
        private String coachId;
        private boolean bolCancel;

        public int getStatus() {
            return status;
        }

        public String getCoachId() {
            return coachId;
        }

        public boolean getBolCancel() {
            return bolCancel;
        }
    }
}
