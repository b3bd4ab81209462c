/*
 * Two-choice screen. Tapping either option's button paints that option's row with bg_color, resets
 * the other row to white, and after one second opens LearnCarMainActivity. Both branches open the
 * same screen with no extras, so the choice only changes what is drawn.
 */
package com.project.higer.learndriveplatform.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;

public class SignUpSelActivity extends BaseActivity {

    @BindView(R.id.sign_up_sel_check_btn)
    ImageView sign_up_sel_check_btn;
    @BindView(R.id.sign_up_sel_uncheck_btn)
    ImageView sign_up_sel_uncheck_btn;
    @BindView(R.id.sign_up_sel_check_layout)
    LinearLayout sign_up_sel_check_layout;
    @BindView(R.id.sign_up_sel_uncheck_layout)
    LinearLayout sign_up_sel_uncheck_layout;

    @Override
    public void onLeftClick(View view) {
        // Title bar left action closes this screen.
        finish();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.sign_up_sel_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_sign_up_sel;
    }

    @Override
    public void onCreateView(Bundle saveInstanceState) {

    }

    @OnClick({R.id.sign_up_sel_check_btn,R.id.sign_up_sel_uncheck_btn})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.sign_up_sel_check_btn:
                // The two rows are recoloured as a pair, so exactly one looks chosen: whichever
                // was tapped last.
                sign_up_sel_check_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_color));
                sign_up_sel_uncheck_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                // Waits 1000 ms so the highlight is seen before the main screen opens. Each tap
                // posts its own Runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goNextActivity();
                    }
                }, 1000);
                break;
            case R.id.sign_up_sel_uncheck_btn:
                sign_up_sel_uncheck_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_color));
                sign_up_sel_check_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goNextActivity();
                    }
                }, 1000);
                break;

        }
    }

    /**
     * Starts the main screen without finishing this activity, so Back from there returns here.
     */
    private void goNextActivity() {
        Intent intent = new Intent(this,LearnCarMainActivity.class);
        startActivity(intent);
    }

}
