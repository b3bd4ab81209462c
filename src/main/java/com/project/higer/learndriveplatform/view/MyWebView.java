package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for the article and video description pages: the settings those pages need, and a
 * listener told whether an over-scroll hit the bottom of the page.
 */
public class MyWebView extends WebView {
    private OnOverScrollListener onOverScrollListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call before loading a page.
     */
    public void setDefaultSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pictures load after the page, which turns them on in onPageFinished.
        settings.setLoadsImagesAutomatically(false);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        onOverScrollListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onOverScrollListener != null) {
            // clampedY with scrollY > 0 means the page is held at its bottom end. At the top
            // scrollY is 0, so this reports false.
            onOverScrollListener.onOverScrolled(this, clampedY && scrollY > 0);
        }
    }

    public interface OnOverScrollListener {
        void onOverScrolled(MyWebView webView, boolean scrollToBottom);
    }
}
