/*
 * Extends the GSY StandardGSYVideoPlayer into a small inline player with its own layout, a cover
 * image and a separate start_play overlay icon. init finds the cover and overlay views and
 * installs a VideoAllCallBack that mostly logs events, hides or shows the overlay on thumb clicks,
 * stops and pauses, and forwards the prepared and completion events to an optional PlayCallback.
 * On entering full screen the source index, type and transform size are copied to the new player,
 * and on return they are copied back and the source is set up again. The list-based setUp
 * overloads pick the URL at mSourcePosition.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.List;

public class SmallVideoView extends StandardGSYVideoPlayer {
    public SmallVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SmallVideoView(Context context) {
        super(context);
    }

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mCoverImage and start_play have no initializers, so values assigned in init stay in place
     * even when init runs from a superclass constructor, before this class's field initializers.
     */
    ImageView mCoverImage;
    private int mType = 0;
    private int mTransformSize = 0;
    /**
     * Index into the list passed to setUp; starts at 0 and changes only when copied back from
     * another player in resolveNormalVideoShow.
     */
    private int mSourcePosition = 0;
    private ImageView start_play;

    /**
     * The base init runs first; initView then looks up views that the layout named by getLayoutId
     * must contain.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
        initCallback();
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        // A tap both toggles the controls and acts as a start icon click; mCurrentState is read
        // afterwards, so the overlay follows the state after the toggle: 2 hides it, 5 shows it,
        // any other value leaves it as it is.
        clickStartIcon();
        if (mCurrentState == 2) {
            start_play.setVisibility(GONE);

        } else if (mCurrentState == 5) {
            start_play.setVisibility(VISIBLE);

        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Shows the overlay on every pause, not only on those caused by a tap.
        start_play.setVisibility(VISIBLE);
    }

    private void initView() {
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);


        // Null if the layout lacks start_play, which would make every later setVisibility call on
        // it throw.
        start_play = (ImageView) findViewById(R.id.start_play);

    }

    @Override
    protected void touchDoubleUp() {
        //关闭双击功能
    }

    /**
     * Lets the owner react when the video is ready and when playback finishes by itself; both
     * calls come from the VideoAllCallBack below and are skipped while no callback is set.
     */
    public interface PlayCallback {
        void onPrepared();

        void onAutoComplete();
    }

    private PlayCallback callback;

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    private void initCallback() {
        setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                Log.e("===================", "onStartPrepared");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Log.e("===================", "onPrepared");
                if (callback != null) {
                    callback.onPrepared();
                }
            }


            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e("===================", "onClickStartIcon");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                Log.e("===================", "onClickStartError");

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e("===================", "onClickStop");
                // A stop click brings the overlay icon back.
                start_play.setVisibility(VISIBLE);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                Log.e("===================", "onClickStopFullscreen");

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                Log.e("===================", "onClickResume");

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                Log.e("===================", "onClickResumeFullscreen");

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                Log.e("===================", "onClickSeekbar");

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                Log.e("===================", "onClickSeekbarFullscreen");

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                Log.e("===================", "onAutoComplete");

                if (callback != null) {
                    callback.onAutoComplete();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                Log.e("===================", "onEnterFullscreen");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                Log.e("===================", "onQuitFullscreen");
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                Log.e("===================", "onQuitSmallWidget");
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
                Log.e("===================", "onEnterSmallWidget");
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
                Log.e("===================", "onTouchScreenSeekVolume");
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                Log.e("===================", "onTouchScreenSeekPosition");
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
                Log.e("===================", "onTouchScreenSeekLight");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Log.e("===================", "onPlayError");
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                Log.e("===================", "onClickStartThumb");

                // Starting playback from the cover thumbnail hides the overlay icon.
                start_play.setVisibility(GONE);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                Log.e("===================", "onClickBlank");
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                Log.e("===================", "onClickBlankFullscreen");
            }
        });

    }

    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, String title) {
        // Only the entry at mSourcePosition is used; an empty list, or one too short for that
        // index, throws IndexOutOfBoundsException.
        return setUp(list.get(mSourcePosition).getUrl(), cacheWithPlay, title);

    }

    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay, File cachePath, String title) {

        return setUp(list.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);

    }

    /**
     * Same as the four-argument base setUp, under another name.
     */
    public boolean setUrl(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    public void loadCoverImage(String url, int res) {
        // Uses the application context so the load is not tied to an activity; frame takes
        // microseconds, so a video URL shows its frame at one second, and res appears if loading
        // fails.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop().error(res))
                .load(url).into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base call builds the full-screen player, and this cast requires it to be a
        // SmallVideoView; the copied fields keep the same source index, type and transform size in
        // full screen.
        SmallVideoView gsyVideoPlayer = (SmallVideoView) super.startWindowFullscreen(context, actionBar, statusBar);
        // Turns on touch gestures in the full-screen player.
        gsyVideoPlayer.setIsTouchWigetFull(true);
        gsyVideoPlayer.mSourcePosition = mSourcePosition;
        gsyVideoPlayer.mType = mType;
        gsyVideoPlayer.mTransformSize = mTransformSize;
        return gsyVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // When a player is passed in, its values are copied back here, then setUp runs again with
        // the stored URL, cache flag, cache path and title so this view points at the same source.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SmallVideoView gsyVideoPlayer2 = (SmallVideoView) gsyVideoPlayer;
            mSourcePosition = gsyVideoPlayer2.mSourcePosition;
            mType = gsyVideoPlayer2.mType;
            mTransformSize = gsyVideoPlayer2.mTransformSize;
            setUp(mOriginUrl, mCache, mCachePath, mTitle);
        }
    }

    public void setType() {
        // mType is copied between players on entering full screen and again on return.
        mType = 4;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the thumbImage and start_play views that initView looks up.
        return R.layout.small_video;
    }
}
