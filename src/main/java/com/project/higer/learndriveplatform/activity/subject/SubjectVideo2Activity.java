/*
 * Plays an information item's video full-page with the GSY player. Glide loads the cover image,
 * the title and back button are hidden, rotation stays off until the video is prepared, and
 * playback starts at once. The item id is also posted to a view-count endpoint, and the reply is
 * ignored. isPlay and isPause together gate onConfigurationChanged, so a rotation switches to
 * fullscreen only after preparation and while the activity is in the foreground. Back first leaves
 * window fullscreen before the activity closes. onDestroy releases the player and the orientation
 * listener, and tapping the outer layout closes the screen.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.InformationInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;

public class SubjectVideo2Activity extends Activity {
    private StandardGSYVideoPlayer detailPlayer;
    private LinearLayout subjectVideoLl;
    private InformationInfo info;
    private boolean isPlay;//是否播放中
    private boolean isPause;//是否暂停
    /**
     * Shared by the player callbacks, the lock listener, the fullscreen button and the lifecycle
     * methods, which is why several of them null-check it.
     */
    private OrientationUtils orientationUtils;//设备旋转的类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectvideo2);
        initView();
    }

    private void initView() {
        // Every later step reads info, so the intent must always carry an InformationInfo under
        // "info".
        info = (InformationInfo) getIntent().getSerializableExtra("info");
        subjectVideoLl = findViewById(R.id.subject_video_ll);
        detailPlayer = findViewById(R.id.video_gsy_video);
        subjectVideoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bitmap is loaded from getPictureId into a standalone ImageView that the builder
        // below uses as the thumbnail.
        Glide.with(this).asBitmap().load(info.getPictureId()).into(imageView);  //加载图片
        String source1 = info.getVideoUrl();

        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);

        //设置旋转，准备好播放前先不启用
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Turned on in onPrepared, so turning the device before the video is ready does nothing.
        orientationUtils.setEnable(false);

        // All options are applied to detailPlayer only when build is called at the end of the
        // chain.
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)   //设置封面
                .setIsTouchWiget(true)   //是否可以滑动界面调节进度、声音、亮度
                .setRotateViewAuto(false)   //是否自动旋转
                .setLockLand(false)        //需要锁屏时，横屏播放
                .setAutoFullWithSize(false)    //是否自动全屏
                .setShowFullAnimation(false)   //全屏动画
                .setNeedShowWifiTip(false)    //非WIFI提示
                .setNeedLockFull(true)        //全屏时是否需要锁定功能
                .setUrl(source1)         //播放地址
                .setCacheWithPlay(false)    //是否边播边缓存，true需要缓存
                .setVideoTitle(info.getTitle()) //视频标题
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // isPlay is set only here, so onConfigurationChanged acts only once the
                        // video has been prepared.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //播放正常结束才走这个方法，故在此处释放资源，用户中途退出不调用
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen calls backToProtVideo, the same call
                            // onBackPressed makes before anything else.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // A locked screen disables rotation, and unlocking enables it again.
                        if (orientationUtils != null) {
                            //设置旋转
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(detailPlayer);

        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orientation is resolved before the player enters window fullscreen, and the same
                // orientationUtils is later passed to onConfigurationChanged.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(SubjectVideo2Activity.this, true, true);
            }
        });

        //开始自动播放
        detailPlayer.startPlayLogic();

        //修改浏览量
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("id", info.getId());
        // The reply body is ignored; the request is made only for its effect on the view count.
        HttpRequestHelper.postRequest(this, Constant.UPDATE_VIDEO_COUNT, params, false, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When this reports true, the back press only left window fullscreen, so the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        // The player is paused before super.onPause. isPause is then set, which blocks the
        // rotation handling until onResume clears it.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Both flags are needed. isPlay stays false until onPrepared, and isPause is true
            // between onPause and onResume.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from releasing the player is swallowed, so the orientation listener below
        // is still released.
        try {
            if (detailPlayer != null) {
                detailPlayer.getCurrentPlayer().release();
            }
        } catch (Exception e) {

        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
