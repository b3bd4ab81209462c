/*
 * Downloads an APK from the URL passed in the start intent into Constant.UPDATE_APP_PATH with OkGo
 * and then hands the saved file to Common.installApkHide, optionally showing an ongoing progress
 * notification. onHandleIntent reads the extras and calls showNf, which builds the channel, the
 * shared nBuilder and the manager nm. It then queues the request in download, whose FileCallback
 * methods reuse those fields to update, and later cancel, notification 0. Because the callbacks
 * read isShowNf, nm and nBuilder, showNf has to run before the request starts.
 */
package com.project.higer.learndriveplatform.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.Constant;

import java.io.File;

/**
 * @dw:下载App新版本的服务
 */
public class DownloadService extends IntentService {

    private NotificationManager nm;
    private Notification notification;
    private Notification.Builder nBuilder;
    /**
     * The same id names the channel created in showNf and is set on every build, because from
     * Android O a notification must name an existing channel.
     */
    private String channelID = "1";     //渠道ID
    private String channelName = "higer";  //渠道名称
    /**
     * Set from the intent on each request and read by every callback; it controls the notification
     * and also whether onSuccess installs the file.
     */
    private boolean isShowNf;     //是否显示通知

    public DownloadService() {
        // IntentService uses this name for its worker thread.
        super(DownloadService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread; any exception is printed and swallowed, so a
        // bad request ends the job quietly.
        try {
            String url = null;
            if (intent != null) {
                url = intent.getStringExtra("url");
                // A missing extra counts as true, so callers must pass false to get a silent
                // download.
                isShowNf = intent.getBooleanExtra("isShowNf", true);
                //显示通知
                showNf();
            }
            // A null or empty URL skips the download, although the notification may already be
            // showing from the step above.
            if (!TextUtils.isEmpty(url)) {
                File parentFile = new File(Constant.UPDATE_APP_PATH);
                if (!parentFile.exists()) {
                    // mkdirs also creates any missing parent folders of the update path.
                    parentFile.mkdirs();
                }
                download(url, parentFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示通知
    private void showNf() {
        // When false, nm and nBuilder are left unset; the callbacks check isShowNf before touching
        // them.
        if (isShowNf) {
            nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_LOW shows the notification without sound.
                NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_LOW);
                nm.createNotificationChannel(channel);
            }
            nBuilder = new Notification.Builder(getBaseContext())
                    .setSmallIcon(R.mipmap.icon_logo2)
                    .setProgress(100, 0, true)
                    .setContentTitle("正在下载")
                    .setTicker("正在下载...");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nBuilder.setChannelId(channelID);
            }
            notification = nBuilder.build();
            // FLAG_NO_CLEAR stops the user from swiping the notification away; only nm.cancel(0)
            // removes it.
            notification.flags = Notification.FLAG_NO_CLEAR;
            //显示通知
            nm.notify(0, notification);
        }

    }

    //下载
    private void download(String url, String savePath) {
        ((GetRequest<File>) OkGo.<File>get(url)
                .tag(this))
                .execute(new FileCallback(savePath, "yijiayi_higer.apk") {
                    // response.body() is the file saved as savePath/yijiayi_higer.apk.
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Installing sits inside this check, so with isShowNf false the APK is
                        // saved but nothing installs it here.
                        if (isShowNf) {
                            //安装应用
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                                if (haveInstallPermission) {
                                    Common.installApkHide(DownloadService.this, response.body());
                                } else {
                                    Common.installApkHide(DownloadService.this, response.body());
                                }
                            } else {

                                Common.installApkHide(DownloadService.this, response.body());
                            }
                            // Removes the undismissable notification once installing has been
                            // handed off.
                            nm.cancel(0);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // nm is only set by showNf, so it is checked as well as the flag.
                        if (isShowNf && nm != null) {
                            nm.cancel(0);
                        }
                    }

                    @SuppressLint("RestrictedApi")
                    @Override
                    public void downloadProgress(Progress progress) {
                        // progress.speed is bytes per second, turned into a readable size for the
                        // notification text.
                        String speedStr = Formatter.formatFileSize(DownloadService.this, progress.speed);
                        // Truncates the fraction to a whole percent, e.g. 0.456 becomes 45.
                        int proress = (int) (progress.fraction * 100);
                        if (isShowNf) {
                            nBuilder = nBuilder
                                    .setProgress(100, proress, false)
                                    .setContentInfo("下载速度：" + speedStr)
                                    .setContentTitle("正在下载：" + proress + "%");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                nBuilder.setChannelId(channelID);
                            }
                            notification = nBuilder.build();
                            // build() makes a new Notification each time, so the no-clear flag
                            // must be set again before notify replaces notification 0.
                            notification.flags = Notification.FLAG_NO_CLEAR;
                            nm.notify(0, notification);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
