package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the article page (page WebView above, comments below). It scrolls as usual; once
 * the WebView has scrolled to the end of its page or the comments are in sight, a drag is this
 * view's even where the WebView would take it.
 */
public class MyScrollView extends NestedScrollView {
    private boolean isWebViewOnBottom;
    private boolean isRecLayoutShow;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The page keeps both flags current; they decide interception.
     */
    public void setIsWebViewOnBottom(boolean isWebViewOnBottom) {
        this.isWebViewOnBottom = isWebViewOnBottom;
    }

    public void setIsRecLayoutShow(boolean isRecLayoutShow) {
        this.isRecLayoutShow = isRecLayoutShow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only moves are taken. The down still reaches the child; once a move is taken, the child
        // gets a cancel and the rest of the gesture comes here.
        if ((isWebViewOnBottom || isRecLayoutShow) && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
