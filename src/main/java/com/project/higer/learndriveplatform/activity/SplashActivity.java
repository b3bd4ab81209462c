package com.project.higer.learndriveplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.project.higer.learndriveplatform.activity.guide.GuideActivity;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;

/**
 * First screen: a first run (FIRST, which LearnCarMainActivity clears) goes to the guide, later
 * runs to the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        if (ACacheHelper.getInstance().getBoolean(Constant.FIRST, true)) {
            intent.setClass(this, GuideActivity.class);
        } else {
            intent.setClassName(this, "com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity");
        }
        startActivity(intent);
        finish();
    }
}
