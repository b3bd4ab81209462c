/*
 * Shows the installed version name and opens CompanyProfileActivity or an update check on tap.
 * onCreateView reads the package info once into packageInfo, and checkUpdate later compares the
 * server's versionCode against it. When the server has a newer version, a NoticeDialog asks the
 * user, and its callback starts DownloadService with the fixed apk URL. Only when the check finds
 * no newer version does it end with a toast.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.VersionInfo;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.okgoHelper.BaseResponse;
import com.project.higer.learndriveplatform.okgoHelper.HttpRequestHelper;
import com.project.higer.learndriveplatform.okgoHelper.JsonCallback;
import com.project.higer.learndriveplatform.service.DownloadService;
import com.project.higer.learndriveplatform.view.NoticeDialog;

/**
 * 关于我们（我的 → self_about_me）：当前版本、公司简介、检查更新（有新版本时由 DownloadService 下载安装）。
 */
public class AboutOurActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in onCreateView. Clicks can only come after that, so checkUpdate can rely on it being
     * set.
     */
    private PackageInfo packageInfo;

    @Override
    public int initContentView() {
        return R.layout.activity_about_our;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.about_title;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        try {
            // Flags 0 ask for no extra data, since only versionName and versionCode are read.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback has versionCode 0, so any server version above 0 counts as newer. For
            // example, a server code of 5 would bring up the dialog.
            packageInfo = new PackageInfo();
        }
        ((TextView) findViewById(R.id.about_version_tv)).setText(String.format("当前版本 V%s", packageInfo.versionName));
        findViewById(R.id.about_company_ll).setOnClickListener(this);
        findViewById(R.id.about_update_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.about_company_ll:
                startActivity(new Intent(context, CompanyProfileActivity.class));
                break;
            case R.id.about_update_ll:
                checkUpdate();
                break;
        }
    }

    private void checkUpdate() {
        HttpRequestHelper.getRequest(context, Constant.CHECK_APP_UPDATE, null, true, new JsonCallback<BaseResponse<VersionInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VersionInfo>> response) {
                VersionInfo info = response.body().getData();
                // Worked example: installed code 12 and server 12 gives the "latest" toast, while
                // server 13 goes on to the dialog. Missing data from the server is treated as up
                // to date.
                if (info == null || info.getVersionCode() <= packageInfo.versionCode) {
                    ToastManager.showToastShort(context, "已是最新版本");
                    return;
                }
                NoticeDialog dialog = new NoticeDialog(context);
                dialog.setOnClick(new NoticeDialog.OnClick() {
                    @Override
                    public void click(int position) {
                        // Only position 1 starts the download; any other position does nothing
                        // here.
                        if (position == 1) {
                            Intent intent = new Intent(context, DownloadService.class);
                            // The APK address is the fixed constant, not a value from the
                            // VersionInfo. DownloadService reads "url", and "isShowNf" true sets
                            // its notification flag.
                            intent.putExtra("url", Constant.UPDATE_APK);
                            intent.putExtra("isShowNf", true);
                            startService(intent);
                            ToastManager.showToastShort(context, "正在后台下载新版本");
                        }
                    }
                });
                dialog.show(String.format("发现新版本 V%s\n%s", info.getVersionName(), info.getContent()), 2);
            }
        });
    }
}
