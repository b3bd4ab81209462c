/*
 * Shows the current server address from Constant.getBaseUrl(), and a tap on its row opens
 * DevServerDialog to change it.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.dialog.DevServerDialog;

/**
 * 设置（我的 → self_set）：服务器地址，由 DevServerDialog 修改（重启后生效）。
 */
public class SystemSettingActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.setting_title;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.setting_server_tv)).setText(Constant.getBaseUrl());
        findViewById(R.id.setting_server_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog from the activity context.
                new DevServerDialog(context).show();
            }
        });
    }
}
