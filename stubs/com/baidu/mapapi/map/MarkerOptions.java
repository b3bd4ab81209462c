// Stand-in for the Baidu map SDK's MarkerOptions: a marker's place, icon and flags, as asked.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public boolean draggable;
    public boolean flat;
    public boolean visible = true;

    public MarkerOptions position(LatLng position) {
        // A null position is stored in this stub without complaint, while the Baidu SDK rejects it
        // with an IllegalArgumentException.
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
