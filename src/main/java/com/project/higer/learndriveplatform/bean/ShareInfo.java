/*
 * Bundles a share's four strings into one object fixed at construction; the constructor is the
 * only way to set them.
 */
package com.project.higer.learndriveplatform.bean;

/**
 * What ShareDialog shares: the link, summary text, picture url and title.
 */
public class ShareInfo {
    private String apiLink;
    private String content;
    private String imgA;
    private String title;

    /**
     * All four parameters are Strings, so swapping two still compiles; keep the order link, text,
     * picture url, title.
     */
    public ShareInfo(String apiLink, String content, String imgA, String title) {
        this.apiLink = apiLink;
        this.content = content;
        this.imgA = imgA;
        this.title = title;
    }

    public String getApiLink() {
        return apiLink;
    }

    public String getContent() {
        return content;
    }

    public String getImgA() {
        return imgA;
    }

    public String getTitle() {
        return title;
    }
}
