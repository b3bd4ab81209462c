/*
 * Wraps a Baidu LocationClient set up for high-accuracy positioning with bd09ll coordinates,
 * addresses and a request every 5 s. It registers itself as the client's listener and passes each
 * fix to the one OnDBLocationListener given to getLocation. stop() drops the client, and the next
 * start or getLocation rebuilds it through init.
 */
package com.project.higer.learndriveplatform.service;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * @dw: 获取位置的服务
 */
public class LocationService implements BDLocationListener {

    private LocationClient mLocationClient;
    private Context context;
    private OnDBLocationListener onDBLocationListener;

    public LocationService(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // Registration happens inside init, so a client rebuilt after stop also reports to this
        // object.
        mLocationClient.registerLocationListener(this);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // With a non-zero span the client keeps locating until stop, so the listener gets a
        // callback roughly every 5 s, not just once.
        option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//打开GPS
        option.setAddrType("all");
        //设置各种属性
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fixes that arrive before getLocation has set a listener are dropped.
        if (onDBLocationListener != null) {
            int locType = bdLocation.getLocType();
            onDBLocationListener.onResult(bdLocation);

        }
    }

    public void start() {
        if (mLocationClient != null) {
            mLocationClient.start();
        } else {
            init();
            mLocationClient.start();
        }

    }

    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            // Clearing the field makes start, locIsStarted and getLocation build a fresh client
            // with fresh options.
            mLocationClient = null;
        }
    }

    /**
     * Builds a client first if stop has cleared it, so isStarted is never called on null.
     */
    private boolean locIsStarted() {
        if (mLocationClient == null) {
            init();
        }

        return mLocationClient.isStarted();
    }

    public void getLocation(OnDBLocationListener listener) {
        if (!locIsStarted()) {
            start();
        }
        // Replaces any earlier listener; only the last one passed is notified.
        onDBLocationListener = listener;
    }

    public interface OnDBLocationListener {
        void onResult(BDLocation bdLocation);
    }
}
