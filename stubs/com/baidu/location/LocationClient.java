// Plain stand-in for Baidu Location's LocationClient (no positioning service here): the device's
// place is a setting of the stand-in, given with setLocation (by a test or whoever runs the app).
// Until one is given, each result is a failed fix (type 62, no coordinates), as the SDK reports
// when it can't locate. After start() the result goes to the listeners on the main looper, and
// again every scan span (when 1000 ms or more) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation location;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(current());
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    /** The place every client reports from now on; null = no fix. */
    public static synchronized void setLocation(BDLocation value) {
        location = value == null ? null : new BDLocation(value);
    }

    private static synchronized BDLocation current() {
        return location == null ? new BDLocation() : new BDLocation(location);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
