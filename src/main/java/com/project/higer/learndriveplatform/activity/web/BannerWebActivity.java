/*
 * Opens the page of one slideshow item in a WebView, titled from the passed IndexContent when it
 * has a title. The WebView is built in onCreateView and destroyed with the activity.
 */
package com.project.higer.learndriveplatform.activity.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.IndexContent;
import com.project.higer.learndriveplatform.common.Constant;

/**
 * 详情: the page of a slideshow slide (extras indexInfo, id; BANNER_URL + id).
 */
public class BannerWebActivity extends BaseActivity {

    WebView webView;

    @Override
    protected int getTitleBarId() {
        return R.id.banner_web_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_banner_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        IndexContent info = (IndexContent) getIntent().getSerializableExtra("indexInfo");
        // With no info or an empty title, the title bar keeps whatever the layout gave it.
        if (info != null && !TextUtils.isEmpty(info.getTitle())) {
            getTitleBar().setTitle(info.getTitle());
        }
        webView = findViewById(R.id.banner_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.BANNER_URL + getIntent().getStringExtra("id"));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; this relies on onCreateView having assigned webView.
        webView.destroy();
    }
}
