/*
 * Plays a single video in a StandardGSYVideoPlayer with a cover image; the video URL, image URL
 * and school id come from the fragment arguments. initView builds the player and keeps rotation
 * and fullscreen disabled until the video is prepared. Pressing start sends a play-count request
 * through ReqPlayNum. onPause, onResume and onDestroy pause, resume and release whichever player
 * is current, inline or fullscreen.
 */
package com.project.higer.learndriveplatform.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.cache.ACacheHelper;
import com.project.higer.learndriveplatform.reqdata.ReqPlayNum;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class RoomDetailRouteVideoFragment extends Fragment {

    /**
     * Set once the video is prepared; stopPlay releases the player only when this is true.
     */
    private boolean isPlay;
    private boolean isPause;
    private StandardGSYVideoPlayer detailPlayer;
    private OrientationUtils orientationUtils;
    private String url = "";
    private String imgUrl = "";
    private String schoolId = "";
    /**
     * Kept across calls: the layout is inflated only on the first onCreateView, but initView still
     * runs again on every call.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view==null){
            view = inflater.inflate(getLayout(),container,false);
        }

        // Without arguments the three fields keep their empty-string defaults.
        if (getArguments()!=null){
            url = getArguments().getString("url");
            imgUrl = getArguments().getString("imgUrl");
            schoolId = getArguments().getString("schoolId");
            Log.e("视频地址",url);
            Log.e("图片地址",imgUrl);
        }
        initView();

        return view;
    }

    public static RoomDetailRouteVideoFragment newInstance(String url,String imgUrl,String schoolId){
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("imgUrl",imgUrl);
        bundle.putString("schoolId",schoolId);
        RoomDetailRouteVideoFragment fragment = new RoomDetailRouteVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(){
        detailPlayer = view.findViewById(R.id.video_gsy_video);

        // The cover is built in code, loaded as a bitmap by Glide, and given to the player as its
        // thumbnail.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).asBitmap().load(imgUrl).into(imageView);

        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
        //设置旋转
        orientationUtils = new OrientationUtils(getActivity(), detailPlayer);
        //设置手动点击全屏还是自动全屏
        orientationUtils.setEnable(false);

        // The settings apply to detailPlayer through build; setNeedLockFull(true) gives the lock
        // control whose listener below turns rotation off while locked.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                        // Each press of the start icon reports one play for the URL the callback
                        // receives.
                        addPlayNum(url);
                    }


                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Releases every video held by GSYVideoManager once playback reaches the
                        // end.
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Rotates back to portrait after leaving fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        // The fullscreen button rotates through orientationUtils first, then opens the fullscreen
        // window with both boolean flags set to true.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    /**
     * Releases the current player only after it was prepared; the orientation listener is released
     * either way.
     */
    public void stopPlay(){
        if(isPlay){
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils!=null)
        orientationUtils.releaseListener();
    }


    @Override
    public void onPause() {
        // Pauses the current player, inline or fullscreen, before the fragment's own onPause runs.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }
    @Override
    public void onResume() {
        // Resumes the current player before the fragment's own onResume runs.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released even before the video is prepared, so a load still running stops with the page.
        if(detailPlayer != null){
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils!=null)
        orientationUtils.releaseListener();
    }

    /**
     * 添加播放次数
     */
    private void addPlayNum(String videoUrl) {
        // The request carries the school id, the video URL and a cityCode read from the cache key
        // "AREA_CODE", which falls back to the given default when that key is not cached.
        Log.e("开始播放",url);

        ReqPlayNum num = new ReqPlayNum(getContext());
        // The response handler is empty, so nothing on screen changes after the count is sent.
        num.setOnResMsg(new ReqPlayNum.OnResMsg() { // 返回数据
            @Override
            public void onResData() {
            }
        });
        Map<String, String> map = new HashMap<>();

        map.put("schoolId",schoolId);
        map.put("cityCode", ACacheHelper.getInstance().getString("AREA_CODE","999999"));
        map.put("videoUrl",videoUrl);

        Log.e("开始播放",map.toString());

        num.reqData(map);
    }

    /**
     * Layout that must contain the player with id video_gsy_video, which initView looks up.
     */
    private int getLayout(){
        return R.layout.fragment_room_route_video;
    }
}
