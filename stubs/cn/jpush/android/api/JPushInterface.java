// Plain stand-in for the JPush push service (cn.jpush), a remote service that can't be had here:
// it remembers the debug flag and the alias the app sets or deletes; no push arrives through it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * This does nothing here, unlike JPush's own init, which starts the push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }
}
