package com.project.higer.learndriveplatform.bean;

/**
 * One car type of the subject-3 light operation list (LIGHT_LIST); its page is LIGHT_WEB + id.
 */
public class LightInfo {
    /**
     * Appended as is, so id "7" gives LIGHT_WEB + "7".
     */
    private String id;
    private String carTypeName;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
