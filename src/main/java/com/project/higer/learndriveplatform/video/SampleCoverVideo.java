/*
 * Extends the GSY standard player with a centre-cropped ImageView installed as its thumbnail. It
 * loads a picture or video frame into that view with Glide, falling back to a given drawable when
 * loading fails.
 */
package com.project.higer.learndriveplatform.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面图的列表播放器（资讯列表里的视频条目）。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Has no initializer, so the view assigned in init is not overwritten afterwards, even if init
     * runs during the superclass constructor.
     */
    private ImageView mCoverImage;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    /**
     * frame(1000000) asks Glide for the frame at one second (the value is in microseconds) when
     * url is a video, and res is shown if loading fails.
     */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop().error(res))
                .load(url).into(mCoverImage);
    }
}
