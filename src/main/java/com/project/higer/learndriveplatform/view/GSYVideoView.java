package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表/详情里的视频播放器：带封面，开始播放时通知调用方（例如隐藏标题）。
 */
public class GSYVideoView extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;
    private PlayCallback callback;

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (callback != null) {
                    callback.onPlay();
                }
            }
        });
    }

    public void loadCoverImage(String url, int res) {
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop().error(res))
                .load(url).into(mCoverImage);
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    public interface PlayCallback {
        void onPlay();
    }
}
