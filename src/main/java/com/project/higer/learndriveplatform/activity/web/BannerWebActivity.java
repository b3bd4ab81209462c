package com.project.higer.learndriveplatform.activity.web;

import android.os.Bundle;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

/**
 * 详情
 */
public class BannerWebActivity extends BaseActivity {

    @Override
    protected int getTitleBarId() {
        return R.id.banner_web_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_banner_web;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
    }
}
