package com.project.higer.learndriveplatform.bean;

import java.io.Serializable;

/**
 * One slide of a banner: its id (the page BannerWebActivity opens), title and picture.
 */
public class IndexContent implements Serializable {
    private String id;
    private String title;
    private String imgUrl;

    /**
     * Only the picture is set here. id and title stay null, so such a slide has no page to open.
     */
    public IndexContent(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
