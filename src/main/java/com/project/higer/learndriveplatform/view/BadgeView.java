/*
 * Builds a rounded red label that starts hidden and pins it to a corner of a target view by
 * wrapping both in a new FrameLayout at the target's place in its parent. The badge text comes
 * from the caller through the inherited setText. show and hide only switch visibility, and
 * setBadgePosition moves the badge later.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.project.higer.learndriveplatform.common.Common;

/**
 * A small red count drawn over a corner of another view (unread messages, comments). The target is
 * moved into a FrameLayout, in its place and with its layout params, that also holds the badge.
 */
public class BadgeView extends AppCompatTextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        int pad = Common.dip2px(context, 4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(Common.dip2px(context, 16));
        setMinHeight(Common.dip2px(context, 16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F0463C"));
        bg.setCornerRadius(Common.dip2px(context, 8));
        setBackground(bg);
        setVisibility(GONE);

        ViewParent parent = target.getParent();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Layout params must exist before setBadgePosition, which casts them to
        // FrameLayout.LayoutParams and edits their gravity.
        setLayoutParams(lp);
        setBadgePosition(POSITION_TOP_RIGHT);
        // Without a ViewGroup parent the target stays where it is and the badge is not attached to
        // any view.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetLp = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(context);
            // The container takes the target's index and original layout params, so siblings see
            // no change in order or size.
            group.addView(container, index, targetLp);
            // Inside the container the target keeps WRAP_CONTENT, and any other size, fixed or
            // MATCH_PARENT, becomes MATCH_PARENT because the container already carries it: a
            // 48dp-wide target gives a 48dp container whose child fills it.
            int w = targetLp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            int h = targetLp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            container.addView(target, new FrameLayout.LayoutParams(w, h));
            // Added after the target, so the badge is drawn on top of it.
            container.addView(this);
        }
    }

    /** One of the POSITION_ constants: the corner (or centre) of the target the badge sits on. */
    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (position) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.TOP | Gravity.START;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            // Any value not listed, POSITION_TOP_RIGHT included, lands here as top-right;
            // setLayoutParams below makes the new gravity take effect.
            default:
                lp.gravity = Gravity.TOP | Gravity.END;
        }
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
