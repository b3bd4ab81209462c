/*
 * Shows one image from the imageUrl intent extra in a zoomable PhotoView, loaded through
 * GlideManager, and closes the screen when the image is tapped.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.luck.picture.lib.photoview.PhotoView;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

public class AnswerImageActivity extends BaseActivity {


    @BindView(R.id.answer_image_pv)
    PhotoView answer_image_pv;

    @Override
    protected int getTitleBarId() {
        // Returns 0 instead of a title bar view id.
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_answer_image;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Any exception from reading the extra, loading the image or setting the listener is
        // swallowed; if the load throws, the tap-to-close listener is never set.
        try {
            String imageUrl = getIntent().getStringExtra("imageUrl");
            GlideManager.displayImageNoLoading(imageUrl, answer_image_pv);
            answer_image_pv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception ignored) {
        }


    }

}
