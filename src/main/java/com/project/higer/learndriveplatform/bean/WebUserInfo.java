package com.project.higer.learndriveplatform.bean;

/**
 * The author block a web article reports to the app as JSON: titleHeight like "120px" or "120",
 * the author's picture and name.
 */
public class WebUserInfo {
    /**
     * Text, not a number: it may carry a "px" unit, so strip that before parsing.
     */
    private String titleHeight;
    private String imgUrl;
    private String name;

    public String getTitleHeight() {
        return titleHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }
}
