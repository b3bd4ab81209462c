package com.project.higer.learndriveplatform.activity.video;

import android.os.Bundle;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.fragment.home.SmallVideoNewFragment;

/**
 * All short videos of one subject ("更多" of a subject tab; extra subjectType, "-1" = every
 * subject): the short-video tab's grid, with its back button.
 */
public class SmallVideoActivity extends BaseActivity {

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            SmallVideoNewFragment fragment = SmallVideoNewFragment.newInstance();
            Bundle args = new Bundle();
            args.putString(SUBJECT_TYPE, getIntent().getStringExtra(SUBJECT_TYPE));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.small_video_fl, fragment).commit();
        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_small_video;
    }
}
