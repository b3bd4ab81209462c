/*
 * Sets up the app process at startup: a VM policy, push, the OkGo HTTP client with 10-second
 * timeouts and no retries, Sp.init, crash reporting, statistics and the map SDK, then the video
 * download folder. It also keeps a static list of weak references to activities, so other code can
 * ask whether an activity class is open or finish them all, and it exposes the application context
 * statically. A proxy cache server, built on first use, serves video through files in that same
 * download folder.
 */
package com.project.higer.learndriveplatform.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.StrictMode;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lzy.okgo.OkGo;
import com.project.higer.learndriveplatform.cache.Sp;
import com.project.higer.learndriveplatform.common.Constant;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    public static boolean showLoading = true;
    /**
     * Static, so every caller shares one list. Weak references let finished activities be
     * collected. Entries are never removed here, so readers skip references that have been
     * cleared.
     */
    private static ArrayList<WeakReference<Activity>> acDatas = new ArrayList<WeakReference<Activity>>();
    /**
     * Null until some component calls the setter; the application only stores the handler for
     * others to fetch.
     */
    private Handler wxCallbackHandler;

    public Handler getWxCallbackHandler() {
        return wxCallbackHandler;
    }

    public void setWxCallbackHandler(Handler wxCallbackHandler) {
        this.wxCallbackHandler = wxCallbackHandler;
    }
    /**
     * 判断activity是否打开
     */
    public boolean checkActivityIsExist(String className) {
        boolean isExist = false;
        for (WeakReference<Activity> rActivity : acDatas) {
            Activity activity = rActivity.get();
            if (activity != null && activity.getClass().getName().equals(className)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public void addActivity(Activity act) {
        acDatas.add(new WeakReference<Activity>(act));
    }

    /**
     * 关闭应用中所有的页面
     */
    public void finishActivity() {
        // Calls finish on each live activity but leaves the list as it is, so later checks still
        // walk the old references.
        for (WeakReference<Activity> rActivity : acDatas) {
            Activity activity = rActivity.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //设置空的VM策略，不检测文件URI暴露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();


        JPushInterface.setDebugMode(true);//正式版的时候设置false，关闭调试
        JPushInterface.init(this);

        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        builder2.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder2.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder2.connectTimeout(10000, TimeUnit.MILLISECONDS);
        // A retry count of 0 means a failed request is reported once, with no automatic repeat.
        OkGo.getInstance().init(this).setOkHttpClient(builder2.build()).setRetryCount(0);


        Sp.init(this);
        // Assigned here, so getContext returns null until onCreate has run.
        context = getApplicationContext();
        /**
         *  bugly
         */
        if(Constant.getBaseUrl().equals("https://api.drivingschool.example")) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
        /**
         * 百度统计
         */
        StatService.start(this);
        StatService.setDebugOn(false);
        /**
         *  地图
         */
        SDKInitializer.initialize(this);
        // BD09LL makes the map SDK work in Baidu latitude/longitude coordinates.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // Must run before the .nomedia file is created, because createNewFile throws an
        // IOException when the parent directory is missing; that exception is only printed.
        createDownVideoDir();

        //防止媒体库扫描视频目录 创建一个.nomedia的文件
        File nomediaFile = new File(Constant.DOWN_VIDEO_PATH+"/.nomedia");

        if(!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private HttpProxyCacheServer proxy;

    public HttpProxyCacheServer getProxy() {
        // Built on the first call and reused afterwards; its cache lives in DOWN_VIDEO_PATH, the
        // folder onCreate creates.
        return proxy == null ? (proxy = newProxy()) : proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(new File(Constant.DOWN_VIDEO_PATH))
                .build();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideManager.clearImageAllCache(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void createDownVideoDir() {
        File dir=new File(Constant.DOWN_VIDEO_PATH);
        if (!dir.exists()){
            dir.mkdirs();
        }
    }

    private static Context context;
    public static Context getContext(){
        return context;
    }
}
