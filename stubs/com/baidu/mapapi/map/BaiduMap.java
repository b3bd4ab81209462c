// Plain stand-in for the Baidu map (no map tiles or rendering here): it keeps what the app asks it
// to show (overlays, centre and zoom, the device's place) for the MapView to list.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private boolean myLocationEnabled;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatusUpdate mapStatus;
    private MyLocationData myLocationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.update();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.update();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update;
        view.update();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.update();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public MapStatusUpdate getMapStatus() {
        return mapStatus;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }
}
