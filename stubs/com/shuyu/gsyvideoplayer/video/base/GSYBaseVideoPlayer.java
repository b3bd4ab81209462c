// Plain stand-in for GSYVideoPlayer's base player view (com.shuyu.gsyvideoplayer, not served): no
// media is decoded. The view keeps the url, title and play state the app reads, shows the cover
// while not playing, and runs the player's steps (prepare, play, pause, resume, end, fullscreen)
// with the VideoAllCallBack calls the app listens to. GSYVideoManager "prepares" on the main
// looper; onAutoCompletion() / onError() are the media's end and failure. Subclasses give their own
// layout with getLayoutId(); its views are looked up by the library's id names (start, thumb,
// title, back, fullscreen, lock_screen) when present. Touch gestures, wifi tip, rotation and
// animation settings are kept, not applied.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mOriginUrl;
    protected String mUrl;
    protected boolean mCache;
    protected File mCachePath;
    protected String mTitle;
    protected Map<String, String> mMapHeadData;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected boolean mLooping;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mNeedLockFull;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mLockCurScreen;
    protected boolean mHideStatusBar;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    /** The normal player this fullscreen copy was made from. */
    protected GSYBaseVideoPlayer mNormalPlayer;
    private boolean defaultUi;
    private long lastTap;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's layout; 0 = the built-in controls. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        } else {
            buildDefaultViews(context);
        }
        mStartButton = find("start", View.class, new ImageView(context));
        mThumbImageViewLayout = find("thumb", ViewGroup.class, new FrameLayout(context));
        mTitleTextView = find("title", TextView.class, new TextView(context));
        mBackButton = find("back", ImageView.class, new ImageView(context));
        mFullscreenButton = find("fullscreen", ImageView.class, new ImageView(context));
        mLockScreen = find("lock_screen", ImageView.class, new ImageView(context));
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) backFromFull();
            else startWindowFullscreen(getContext(), true, true);
        });
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) backFromFull();
        });
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
        });
        setOnClickListener(v -> onTap());
        setStateAndUi(mCurrentState);
    }

    private <V extends View> V find(String name, Class<V> type, V fallback) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = defaultUi ? findViewWithTag(name) : id == 0 ? null : findViewById(id);
        return type.isInstance(v) ? type.cast(v) : fallback;
    }

    private void buildDefaultViews(Context context) {
        defaultUi = true;
        setBackgroundColor(Color.BLACK);
        FrameLayout thumb = new FrameLayout(context);
        thumb.setTag("thumb");
        addView(thumb, new LayoutParams(-1, -1));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setTag("back");
        back.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(back);
        TextView title = new TextView(context);
        title.setTag("title");
        title.setTextColor(Color.WHITE);
        top.addView(title);
        addView(top, new LayoutParams(-1, -2, Gravity.TOP));
        ImageView start = new ImageView(context);
        start.setTag("start");
        addView(start, new LayoutParams(-2, -2, Gravity.CENTER));
        ImageView lock = new ImageView(context);
        lock.setTag("lock_screen");
        lock.setImageResource(android.R.drawable.ic_lock_idle_lock);
        addView(lock, new LayoutParams(-2, -2, Gravity.CENTER_VERTICAL | Gravity.START));
        ImageView full = new ImageView(context);
        full.setTag("fullscreen");
        full.setImageResource(android.R.drawable.ic_menu_crop);
        addView(full, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean cover = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR;
        mThumbImageViewLayout.setVisibility(cover ? VISIBLE : INVISIBLE);
        if (defaultUi) {
            ((ImageView) mStartButton).setImageResource(state == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /** Binds the video; a player that is playing keeps its state. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        mTitleTextView.setText(title);
        if (GSYVideoManager.instance().listener() != this) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mMapHeadData = mapHeadData;
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    private Object[] args() {
        return new Object[]{mTitle, this};
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYBaseVideoPlayer current = manager.listener();
        if (current != null && current != this) current.onCompletion();
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, args());
            return;
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, args());
        manager.prepare(this);
    }

    /** The media is ready: playing starts. */
    public void onPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, args());
    }

    /** The media played to its end (a looping player starts over). */
    public void onAutoCompletion() {
        if (mLooping) return;
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, args());
    }

    /** Playback was stopped from outside: back to the cover. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onError(int what, int extra) {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, args());
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        // The seek argument is not read: a paused player that is still the manager's current one
        // only goes back to the playing state. In the library, seek set to true first moves the
        // media back to the position saved at pause, then starts it again.
        if (mCurrentState == CURRENT_STATE_PAUSE && GSYVideoManager.instance().listener() == this) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The start button: play from the cover, pause while playing, resume while paused. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mOriginUrl, args());
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, args());
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack == null) break;
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, args());
                else mVideoAllCallBack.onClickStop(mOriginUrl, args());
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                if (mVideoAllCallBack == null) break;
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, args());
                else mVideoAllCallBack.onClickResume(mOriginUrl, args());
                break;
        }
    }

    /** A tap on the video: on the cover it starts playing, else it toggles the controls; two quick taps are a double tap. */
    private void onTap() {
        long now = SystemClock.uptimeMillis();
        if (now - lastTap < ViewConfiguration.getDoubleTapTimeout()) {
            lastTap = 0;
            touchDoubleUp();
            return;
        }
        lastTap = now;
        if (mThumbImageViewLayout.getVisibility() == VISIBLE && !TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartThumb(mOriginUrl, args());
            startPlayLogic();
            return;
        }
        onClickUiToggle();
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, args());
            else mVideoAllCallBack.onClickBlank(mOriginUrl, args());
        }
    }

    /** Shows or hides the controls. */
    protected void onClickUiToggle() {
        int v = mStartButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        mStartButton.setVisibility(v);
        mFullscreenButton.setVisibility(v);
    }

    /** A double tap pauses or resumes. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) clickStartIcon();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The fullscreen copy shown in this player's activity, or null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        Activity activity = activityOf(getContext());
        View full = activity == null ? null : activity.getWindow().getDecorView().findViewById(FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    private GSYBaseVideoPlayer newFullPlayer(Context context) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            try {
                GSYBaseVideoPlayer p = getClass().getConstructor(Context.class).newInstance(context);
                p.mIfCurrentIsFullscreen = true;
                return p;
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException(getClass() + " has no (Context) constructor", e2);
            }
        }
    }

    /** Shows a copy of this player over the whole activity; it takes over the playing state. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar argument is not read here; only statusBar has an effect, through the
        // window's fullscreen flag. The library also hides the activity's support action bar when
        // actionBar is true.
        Activity activity = activityOf(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full = newFullPlayer(context);
        full.setId(FULLSCREEN_ID);
        full.mNormalPlayer = this;
        full.mOriginUrl = mOriginUrl;
        full.mUrl = mUrl;
        full.mCache = mCache;
        full.mCachePath = mCachePath;
        full.mTitle = mTitle;
        full.mTitleTextView.setText(mTitle);
        full.mMapHeadData = mMapHeadData;
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mLooping = mLooping;
        full.mNeedLockFull = mNeedLockFull;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mHideStatusBar = statusBar;
        full.setBackgroundColor(Color.BLACK);
        content.addView(full, new LayoutParams(-1, -1));
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListener(full);
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Called on the fullscreen copy: closes it and hands the state back to the normal player. */
    public void backFromFull() {
        if (mNormalPlayer != null) mNormalPlayer.clearFullscreenLayout();
    }

    protected void clearFullscreenLayout() {
        Activity activity = activityOf(getContext());
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        View old = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (old == null) return;
        content.removeView(old);
        if (((GSYBaseVideoPlayer) old).mHideStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        resolveNormalVideoShow(old, content, old instanceof GSYVideoPlayer ? (GSYVideoPlayer) old : null);
    }

    /** Takes the playing state back from the fullscreen copy gsyVideoPlayer. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            if (GSYVideoManager.instance().listener() == gsyVideoPlayer) GSYVideoManager.instance().setListener(this);
            setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    /** Landscape opens the fullscreen copy, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (full == null && !mIfCurrentIsFullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (full != null) {
            full.backFromFull();
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        setStateAndUi(mCurrentState);
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        // The value is only stored: no audio focus is requested here, so it never takes effect. In
        // the library, losing audio focus releases the playing video while this is true.
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }
}
