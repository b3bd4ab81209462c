// Plain stand-in for the Baidu MapView (no map tiles or rendering here): a text view listing what
// its BaiduMap was asked to show: the centre and zoom, the markers, and the device's place.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MapView extends TextView {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    void update() {
        StringBuilder sb = new StringBuilder();
        MapStatusUpdate status = map.getMapStatus();
        if (status != null) sb.append("中心 ").append(status.target).append(" 缩放 ").append(status.zoom).append('\n');
        for (OverlayOptions o : map.getOverlays()) {
            if (o instanceof MarkerOptions && ((MarkerOptions) o).visible) {
                sb.append("标记 ").append(((MarkerOptions) o).position).append('\n');
            }
        }
        MyLocationData me = map.getMyLocationData();
        if (map.isMyLocationEnabled() && me != null) sb.append("我的位置 ").append(me.latitude).append(',').append(me.longitude);
        setText(sb.toString().trim());
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
