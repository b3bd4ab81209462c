/*
 * Shows one route of the H5 web app in a JavaScript-enabled WebView. It loads the server address
 * joined with the route from the intent and copies each reported page title onto the title bar.
 */
package com.project.higer.learndriveplatform.activity.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.Constant;

/**
 * An H5 page of the web app (extra url: its route, e.g. pages/student/document/index, under
 * Constant.H5_SERVER_IP); the title follows the page's.
 */
public class MixH5WebActivity extends BaseActivity {

    WebView webView;

    @Override
    protected int getTitleBarId() {
        return R.id.mix_h5_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mix_h5_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        webView = findViewById(R.id.mix_h5_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Enables the page's localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Fires for each page title, including pages reached by navigating inside the WebView, so
        // the bar tracks the current page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getTitleBar().setTitle(title);
            }
        });
        // The route is appended with no separator added; for example pages/student/document/index
        // is joined directly to Constant.H5_SERVER_IP.
        webView.loadUrl(Constant.H5_SERVER_IP + getIntent().getStringExtra("url"));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
