package com.project.higer.learndriveplatform.bean;

/**
 * Whether the student is signed in now (IS_SIGNED): signStatus "1" = signed in, with the message to
 * show and the open sign-in record that signing out refers to.
 */
public class SignInfo {
    /**
     * Use "1".equals(signStatus) so that null reads as not signed in.
     */
    private String signStatus;
    private String signMessage;
    /**
     * May be null when there is no open record. Check it before reading id or address.
     */
    private StudentSignInoutBean studentSignInout;

    public String getSignStatus() {
        return signStatus;
    }

    public String getSignMessage() {
        return signMessage;
    }

    public StudentSignInoutBean getStudentSignInout() {
        return studentSignInout;
    }

    public static class StudentSignInoutBean {
        private String id;
        private String signInAddress;

        public String getId() {
            return id;
        }

        public String getSignInAddress() {
            return signInAddress;
        }
    }
}
