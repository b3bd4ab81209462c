/*
 * Holds a teaching evaluation as four float sub-scores plus an average, each with a plain getter
 * and setter.
 */
package com.project.higer.learndriveplatform.bean;

/**
 * Describe: 教学评价实体类
 */
public class TeachEvaluateInfo {
    private float attitude; //教学态度（得分）
    private float level; //教学水平（得分）
    private float way; //教学方式（得分）
    private float experience; //教学的经历（得分）
    /**
     * The average is stored on its own and never computed from the four scores here; for example,
     * setting attitude to 5 leaves avg unchanged.
     */
    private float avg; //平均分

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getAttitude() {
        return attitude;
    }

    public void setAttitude(float attitude) {
        this.attitude = attitude;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public float getWay() {
        return way;
    }

    public void setWay(float way) {
        this.way = way;
    }

    public float getExperience() {
        return experience;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }
}
