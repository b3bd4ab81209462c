// Plain stand-in for GSYVideoPlayer's GSYVideoPlayer (see GSYBaseVideoPlayer): adds the player that
// is showing now, this one or its fullscreen copy, and the pause-cover setting.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    protected boolean mShowPauseCover = true;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The fullscreen copy while one shows, else this player. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : this;
    }

    public boolean isShowPauseCover() {
        return mShowPauseCover;
    }
}
