package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller that a ViewPager uses in place of its own, so a page change takes a set time.
 */
public class TimePagerScroll extends Scroller {

    /**
     * Milliseconds every page scroll takes, whatever duration the pager asks for.
     */
    private int mScrollDuration = 250;

    public TimePagerScroll(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    /**
     * The pager's requested duration is ignored, so every page change takes mScrollDuration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /** Puts this scroller into the pager (its private mScroller). */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // ViewPager keeps its scroller in this private field. If the field isn't found, the
            // exception is only printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
