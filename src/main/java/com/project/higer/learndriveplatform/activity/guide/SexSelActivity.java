/*
 * Tapping a figure swaps the two icons to show the pick, then opens the next screen after one
 * second. goNextActivity adds no extras, so the pick is not passed on.
 */
package com.project.higer.learndriveplatform.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

/**
 * Sex choice screen. Either choice, or the generic button, opens SignUpSelActivity.
 */
public class SexSelActivity extends BaseActivity {

    @BindView(R.id.sex_sel_man_btn)
    ImageView sex_sel_man_btn;
    @BindView(R.id.sex_sel_woman_btn)
    ImageView sex_sel_woman_btn;

    @Override
    public void onLeftClick(View view) {
        // Called for the title bar's left action. Finishing returns to the activity below.
        finish();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.sex_sel_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_sex_sel;
    }

    @Override
    public void onCreateView(Bundle saveInstanceState) {

    }

    @OnClick({R.id.sex_sel_man_btn,R.id.sex_sel_woman_btn,R.id.sex_sel_btn})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.sex_sel_man_btn:
                sex_sel_man_btn.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_man_press));
                sex_sel_woman_btn.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_woman_normal));
                // The 1000 ms delay keeps the pressed icon visible before the next screen opens.
                // Each tap posts its own Runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goNextActivity();
                    }
                }, 1000);
                break;
            case R.id.sex_sel_woman_btn:
                sex_sel_man_btn.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_man_normal));
                sex_sel_woman_btn.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_man_press));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goNextActivity();
                    }
                }, 1000);
                break;
            case R.id.sex_sel_btn:
                // The plain button skips both the icon change and the delay.
                goNextActivity();
                break;

        }
    }

    /**
     * Starts SignUpSelActivity without finishing this one, so Back returns to the choice.
     */
    private void goNextActivity() {
        Intent intent = new Intent(this,SignUpSelActivity.class);
        startActivity(intent);
    }

}
