package com.project.higer.learndriveplatform.activity.guide;

import android.os.Bundle;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

/**
 * 选择车型
 */
public class CarSelActivity extends BaseActivity {

    @Override
    protected int getTitleBarId() {
        return R.id.car_sel_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_car_sel;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
    }
}
