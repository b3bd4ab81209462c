/*
 * Static company profile screen: it only supplies its layout and title bar id, does no setup in
 * onCreateView and closes on the left title button.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.os.Bundle;
import android.view.View;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

public class CompanyProfileActivity extends BaseActivity {
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.gsjj_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_company_profile;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

    }
}
