package com.project.higer.learndriveplatform.utils.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a newbie guide: the views it highlights, the layout shown over the dimmed screen
 * and the ids in that layout that close the page.
 */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    /**
     * By default a tap anywhere closes the page.
     */
    private boolean everywhereCancelable = true;
    private int layoutResId;
    /**
     * This starts empty, so a page without setLayoutRes has nothing to wire.
     */
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * @param relativeGuide a view to place beside the highlight; the app passes none
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, Object relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding));
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    /**
     * resId 0 means no layout. When called with no ids, varargs gives an empty array, not null.
     */
    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    /**
     * This returns the live list, which GuideLayout reads on each draw.
     */
    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}
