/*
 * Adds to the cover player a listener, installed in init, that calls an optional
 * PlayCallback.onPlay each time the library reports a video prepared.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.project.higer.learndriveplatform.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * 列表/详情里的视频播放器：带封面，开始播放时通知调用方（例如隐藏标题）。
 */
public class GSYVideoView extends SampleCoverVideo {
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
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The field is read when onPrepared fires, not when init installs the listener, so
                // a callback set later is still used; without one nothing happens.
                if (callback != null) {
                    callback.onPlay();
                }
            }
        });
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    public interface PlayCallback {
        void onPlay();
    }
}
