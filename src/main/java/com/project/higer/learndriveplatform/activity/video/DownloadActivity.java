/*
 * The static download method starts a saved download task and then opens this screen. The screen
 * shows two pages in a ViewPager linked to a TabLayout: downloads in progress first, finished ones
 * second. downloadTab and downloadVp are filled by DownloadActivity_ViewBinding and are used in
 * onCreateView.
 */
package com.project.higer.learndriveplatform.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.ViewPagerAdapter;
import com.project.higer.learndriveplatform.bean.VideoInfo;
import com.project.higer.learndriveplatform.fragment.download.DownloadedFragment;
import com.project.higer.learndriveplatform.fragment.download.DownloadingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Offline videos: the downloads under way (DownloadingFragment) and the finished ones
 * (DownloadedFragment, which plays them in VideoActivity).
 */
public class DownloadActivity extends BaseActivity {
    @BindView(R.id.download_tab)
    TabLayout downloadTab;
    @BindView(R.id.download_vp)
    ViewPager downloadVp;

    /**
     * Downloads a project video: one task per video URL, the VideoInfo kept as the task's extra1
     * for the lists; then shows the downloads.
     */
    public static void download(Context context, VideoInfo videoInfo) {
        // The video URL is both the task tag and the address fetched. The VideoInfo rides along as
        // extra1 so the lists can show it, and save() stores the task before start() begins it.
        OkDownload.request(videoInfo.getVideoUrl(), OkGo.<File>get(videoInfo.getVideoUrl()))
                .extra1(videoInfo)
                .save()
                .start();
        // Opens the download screen right after queueing, from whatever context the caller passed.
        context.startActivity(new Intent(context, DownloadActivity.class));
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The fragment order must match the title order below: index 0 is 正在下载 and index 1 is 已下载.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DownloadingFragment.newInstance());
        fragments.add(new DownloadedFragment());
        downloadVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"正在下载", "已下载"}));
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps tab and
        // page selection in step.
        downloadTab.setupWithViewPager(downloadVp);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_download;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }
}
