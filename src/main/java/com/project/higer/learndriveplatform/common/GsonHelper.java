package com.project.higer.learndriveplatform.common;

import com.google.gson.Gson;

/**
 * Process-wide holder for one Gson instance.
 */
public class GsonHelper {
    public static GsonHelper self;
    private Gson gson;

    private GsonHelper() {
        gson = new Gson();
    }

    /**
     * Lazily creates the single instance; the field is public, so it can still be read as null
     * before the first call.
     */
    public synchronized static GsonHelper getInstance(){
        if(null == self) {
            self = new GsonHelper();
        }

        return self;
    }

    public Gson getGson(){
        return gson;
    }
}
