// Plain stand-in for GSYVideoPlayer's GSYVideoManager (no media decoding here): it keeps which player
// is playing (the listener), its play tag and list position and the mute setting, and "prepares" a
// player by reporting onPrepared on the main looper. The end of a video is reported when the
// player's onAutoCompletion() is called.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYBaseVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    /** The player now playing, or null. */
    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer player) {
        listener = player;
    }

    /**
     * Preparing always succeeds on the next main-looper turn. The library's decoder prepares
     * asynchronously and can fail into onError.
     */
    public void prepare(final GSYBaseVideoPlayer player) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == player && player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING) {
                    player.onPrepared();
                }
            }
        });
    }

    /** Forgets the playing player. */
    public void releaseMediaPlayer() {
        listener = null;
        playTag = "";
        playPosition = -1;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /**
     * Only stored and read back. No audio is muted, unlike the library player.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Stops the playing player (back to its cover) and forgets it. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYBaseVideoPlayer player = m.listener;
        m.releaseMediaPlayer();
        if (player != null) player.onCompletion();
    }

    public static void onPause() {
        if (instance().listener != null) instance().listener.onVideoPause();
    }

    public static void onResume() {
        if (instance().listener != null) instance().listener.onVideoResume();
    }

    private static GSYBaseVideoPlayer fullPlayer(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return null;
        View full = ((Activity) context).getWindow().getDecorView().findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    /** Leaves the fullscreen player shown in this activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = fullPlayer(context);
        if (full == null) return false;
        full.backFromFull();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }
}
