/*
 * Shows one URL in a MyWebView under a title from the intent. A progress bar appears when a page
 * starts, follows the load percentage and hides when the page finishes. Offline, a bundled error
 * page is shown instead. Back presses and the title bar's left button step back through the page
 * history before leaving the screen.
 */
package com.project.higer.learndriveplatform.activity.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.view.MyWebView;

/**
 * A web page with a title: extras "title" and "url" (the light-operation pages of subject 3).
 */
public class Web_Activity extends BaseActivity {
    private MyWebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    public int initContentView() {
        return R.layout.activity_web_simple;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.web_simple_title;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        mProgressBar = findViewById(R.id.web_simple_progress);
        mWebView = findViewById(R.id.web_simple_view);
        mWebView.setDefaultSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // Loads every link in this same view and returns true, so navigation stays inside the
            // activity and builds the history that onBackPressed walks.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Image loading is switched on once the page has finished, whatever
                // setDefaultSettings set before.
                view.getSettings().setLoadsImagesAutomatically(true);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }
        });
        // Checked once at start; losing the network later does not switch to the error page.
        if (Common.checkNetwork(context)) {
            mWebView.loadUrl(getIntent().getStringExtra("url"));
        } else {
            mWebView.loadUrl("file:///android_asset/html_error/error.html");
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Routes the left title-bar button through the same history logic as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy is called on the WebView.
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
