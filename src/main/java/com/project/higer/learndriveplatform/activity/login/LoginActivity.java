package com.project.higer.learndriveplatform.activity.login;

import android.os.Bundle;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getTitleBarId() {
        return R.id.login_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
    }
}
