/*
 * Shows a school's position on a Baidu map and overlays the device's current location. The
 * "schoolPos" extra must hold two numbers joined by a semicolon, longitude first and latitude
 * second. It becomes a marker, and the view is centred on it at zoom 14. A LocationService
 * callback then feeds the user's own position into the map's location layer. Input without a
 * semicolon skips all map setup and only shows a long toast, while the lifecycle overrides forward
 * resume, pause and destroy to the MapView.
 */
package com.project.higer.learndriveplatform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.ToastManager;
import com.project.higer.learndriveplatform.service.LocationService;

public class MapActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mMapView;

    private BaiduMap mBaiduMap;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        String schoolPos = getIntent().getStringExtra("schoolPos");
        // Example: "113.3;23.1" splits into split[0] = 113.3, used as longitude, and split[1] =
        // 23.1, used as latitude, because LatLng takes latitude first.
        if (!TextUtils.isEmpty(schoolPos) && schoolPos.contains(";")) {
            String[] split = schoolPos.split(";");
            LatLng ll = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.green_pos);
            OverlayOptions option = new MarkerOptions()
                    .position(ll)
                    .icon(bitmap).draggable(true).flat(true).visible(true);
            // The map handle is assigned only on this branch; the location callback below is its
            // only other user.
            mBaiduMap = mMapView.getMap();
            // Enabling the location layer is what lets setMyLocationData in the callback draw the
            // user's position on the map.
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.addOverlay(option);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll , 14.0f);
            mBaiduMap.setMapStatus(mapStatusUpdate);
            LocationService ls = new LocationService(context);
            // Each call of this callback builds fresh location data from the reported fix and
            // replaces what the location layer shows.
            ls.getLocation(location -> {
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(location.getRadius()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
            });

        } else {
            ToastManager.showToastLong(context, "数据异常无法定位");
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_map;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's lifecycle calls; the null check skips the
        // forward when the bound field is null, as it is after unbind.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
