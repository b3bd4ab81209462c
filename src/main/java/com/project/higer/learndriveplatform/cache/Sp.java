/*
 * Static wrapper over one private SharedPreferences file named after the package, for saving and
 * reading strings, ints, longs, booleans and floats. init must run first with a Context. Until
 * then every save and remove does nothing, and every getter returns a fallback instead of reading.
 * Every write uses apply(), so calls return before the data reaches disk.
 */
package com.project.higer.learndriveplatform.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class Sp {

    /**
     * Shared by all callers and null until init. init keeps the first instance, so later calls
     * with another Context change nothing.
     */
    static SharedPreferences sp;

    public static void init(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Puts every entry into one editor and applies once. A value of any other type, including
     * null, fails every instanceof check and is skipped silently. For example, a Double entry is
     * not stored while the other entries are.
     */
    public static synchronized void save(Map<String, Object> map) {
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object val = entry.getValue();
                if (val instanceof String)
                    edit.putString(entry.getKey(), (String) val);
                else if (val instanceof Integer)
                    edit.putInt(entry.getKey(), (int) val);
                else if (val instanceof Long)
                    edit.putLong(entry.getKey(), (long) val);
                else if (val instanceof Boolean)
                    edit.putBoolean(entry.getKey(), (boolean) val);
                else if (val instanceof Float)
                    edit.putFloat(entry.getKey(), (Float) val);
            }

            edit.apply();
        }
    }

    /**
     * string 保存
     */
    public static synchronized void save(String tag, String val) {
        if (sp != null) {
            sp.edit().putString(tag, val).apply();
        }
    }

    /**
     * int型保存
     */
    public static synchronized void save(String tag, int val) {
        if (sp != null) {
            sp.edit().putInt(tag, val).apply();
        }
    }
    /**
     * boolean型保存
     */
    public static synchronized void save(String tag, boolean val) {
        if (sp != null) {
            sp.edit().putBoolean(tag, val).apply();
        }
    }

    /**
     * Returns "" both for a missing key and before init, so callers cannot tell the two cases
     * apart.
     */
    public static String getString(String tag) {
        if (sp != null)
            return sp.getString(tag, "");
        else
            return "";
    }
    /**
     * Delegates with a default of false.
     */
    public static boolean getBoolean(String tag) {
       return getBoolean(tag, false);
    }

    public static int getInt(String tag) {
        if (sp != null)
            return sp.getInt(tag, 0);
        else
            return 0;
    }

    /**
     * Falls back to val both for a missing key and before init.
     */
    public static int getInt(String tag, int val) {
        if (sp != null)
            return sp.getInt(tag, val);
        else
            return val;
    }

    public static boolean getBoolean(String tag,boolean defval) {
        if (sp != null)
            return sp.getBoolean(tag, defval);
        else
            return false;
    }

    public static synchronized void remove(String tag) {
        if (sp != null) {
            sp.edit().remove(tag).apply();
        }
    }

    /**
     * Each tag gets its own editor and apply, so the removals are queued one after another rather
     * than as a single batch. A null array throws NullPointerException once sp is set.
     */
    public static synchronized void remove(String[] tags) {
        if (sp != null) {
            for (String tag : tags) {
                sp.edit().remove(tag).apply();
            }
        }
    }

    /**
     * Empties only this package-named file. The default preferences that ACacheHelper uses are a
     * separate file and are left untouched.
     */
    public static void clear() {
        if (sp != null)
            sp.edit().clear().apply();
    }
}
