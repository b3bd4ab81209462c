package com.project.higer.learndriveplatform.activity.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

/**
 * 协议页：标题与网址由 extras "title"、"url" 给出（隐私保护协议、用户使用协议）。
 */
public class UserProtocolActivity extends BaseActivity {

    @Override
    protected int getTitleBarId() {
        return R.id.user_protocol_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.user_protocol_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }
}
