package com.project.higer.learndriveplatform.subjectQuestion.entity;

import java.io.Serializable;

/**
 * A chapter of the icon/skill guide (local table chapter): imageList holds four picture names
 * joined by ";". Serializable as IconSkillDetailActivity's "info".
 */
public class IconSkillChapterInfo implements Serializable {
    /**
     * id has no getter; it is set only here.
     */
    private int id;
    private int count;
    /**
     * This holds four picture names in one string, joined by ";". Split it before use.
     */
    private String imageList;
    private String name;
    /**
     * IconSkillInfo carries the same chapter field. It is what ties pages to this chapter.
     */
    private String chapter;

    public IconSkillChapterInfo(int id, int count, String imageList, String name, String chapter) {
        this.id = id;
        this.count = count;
        this.imageList = imageList;
        this.name = name;
        this.chapter = chapter;
    }

    public int getCount() {
        return count;
    }

    public String getImageList() {
        return imageList;
    }

    public String getName() {
        return name;
    }

    public String getChapter() {
        return chapter;
    }
}
