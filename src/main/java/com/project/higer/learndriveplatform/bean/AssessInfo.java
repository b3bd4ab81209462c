package com.project.higer.learndriveplatform.bean;

/**
 * Plain holder for one selectable item: its text, a count, a selected flag and a numeric type.
 */
public class AssessInfo {
    private String text;
    private int num;
    /**
     * Starts false, but both constructors overwrite it with their argument.
     */
    private boolean isChoice = false;
    private int type;

    /**
     * Leaves type at 0; use the four-argument constructor when the type matters.
     */
    public AssessInfo(String text, int num, boolean isChoice) {
        this.text = text;
        this.num = num;
        this.isChoice = isChoice;
    }

    public AssessInfo(String text, int type, int num, boolean isChoice) {
        this.text = text;
        this.type = type;
        this.num = num;
        this.isChoice = isChoice;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
