package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the article page (page WebView above, comments below): while the page is not
 * scrolled to its end and the comments are not in sight, touches go to the WebView; after that
 * this view scrolls.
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

    public void setIsWebViewOnBottom(boolean isWebViewOnBottom) {
        this.isWebViewOnBottom = isWebViewOnBottom;
    }

    public void setIsRecLayoutShow(boolean isRecLayoutShow) {
        this.isRecLayoutShow = isRecLayoutShow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (isWebViewOnBottom || isRecLayoutShow) && super.onInterceptTouchEvent(ev);
    }
}
