/*
 * Holds one page of an icon or skill chapter. It is built once from a row and read through getters
 * for the page's title, text and picture.
 */
package com.project.higer.learndriveplatform.subjectQuestion.entity;

/**
 * One page of an icon/skill chapter (local table icon_skill_list).
 */
public class IconSkillInfo {
    private int id;
    private String content;
    private String imageUrl;
    private String title;
    private String chapter;

    /**
     * Stores each argument as given, with no checks, so any of the strings may be null.
     */
    public IconSkillInfo(int id, String content, String imageUrl, String title, String chapter) {
        this.id = id;
        this.content = content;
        this.imageUrl = imageUrl;
        this.title = title;
        this.chapter = chapter;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
