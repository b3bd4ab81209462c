/*
 * Keeps one process-wide instance that reads and writes typed values in the app's default
 * SharedPreferences, and hands out an ACache rooted at Constant.CACHE_PATH. Both use the
 * application context taken at construction. Each accessor rebuilds the preferences and editor
 * first if the field it needs is null.
 */
package com.project.higer.learndriveplatform.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.project.higer.learndriveplatform.application.BaseApplication;
import com.project.higer.learndriveplatform.common.Constant;

public class ACacheHelper {
    private Context context;
    private static ACacheHelper self;
    private SharedPreferences mPrefs;
    /**
     * One editor is created in initSharedPreferences and reused for every put, so all writes from
     * this instance go through the same Editor object.
     */
    private SharedPreferences.Editor ed;

    private ACacheHelper() {
        context = BaseApplication.getContext();
        initSharedPreferences();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The constructor reads
     * BaseApplication.getContext(), so that context must be available before the first call.
     */
    public static synchronized ACacheHelper getInstance() {
        if (self == null) {
            self = new ACacheHelper();
        }
        return self;
    }

    /**
     * Each call goes through ACache.get with the stored application context and the fixed cache
     * path name.
     */
    public ACache get() {
        return ACache.get(context, Constant.CACHE_PATH);
    }

    public int getInt(String key, int value) {
        if(mPrefs == null) {
            initSharedPreferences();
        }

        return mPrefs.getInt(key, value);
    }

    public void putInt(String key, int value) {
        if(ed == null) {
            initSharedPreferences();
        }

        ed.putInt(key,value);
        // commit() writes synchronously and returns only after the disk write. putBoolean uses
        // apply() instead.
        ed.commit();
    }

    public String getString(String key,String defValue){
        if(mPrefs == null) {
            initSharedPreferences();
        }
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key,String value){
        if(ed == null) {
            initSharedPreferences();
        }
        ed.putString(key,value);
        ed.commit();
    }

    public void putBoolean(String key,boolean bln){
        if(ed == null) {
            initSharedPreferences();
        }
        ed.putBoolean(key,bln);
        // apply() queues the disk write asynchronously, but the new value is visible to getBoolean
        // right away.
        ed.apply();
    }

    public boolean getBoolean(String key,boolean defValue){
        if(mPrefs == null) {
            initSharedPreferences();
        }
        return mPrefs.getBoolean(key, defValue);
    }



    private void initSharedPreferences() {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        ed = mPrefs.edit();
    }
}
