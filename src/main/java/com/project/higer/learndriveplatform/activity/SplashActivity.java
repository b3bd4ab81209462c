package com.project.higer.learndriveplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.project.higer.learndriveplatform.activity.guide.GuideActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.view.OpenAgreeDialog;

/**
 * First screen: a first run (FIRST, which LearnCarMainActivity clears) asks for consent to the
 * user and privacy agreements, then goes to the guide (declining closes the app); later runs go to
 * the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so a missing flag counts as a first run.
        if (ACacheHelper.getInstance().getBoolean(Constant.FIRST, true)) {
            OpenAgreeDialog dialog = new OpenAgreeDialog(this);
            dialog.setOnClick(new OpenAgreeDialog.OnClick() {
                @Override
                public void agree_ok() {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    // Finishing here keeps back on the guide from returning to the splash screen.
                    finish();
                }

                @Override
                public void agree_no() {
                    // Declining stores nothing, so consent is asked again on the next launch.
                    finish();
                }
            });
            dialog.show();
        } else {
            // Finished right away so the splash screen never stays in the back stack.
            startActivity(new Intent(this, LearnCarMainActivity.class));
            finish();
        }
    }
}
