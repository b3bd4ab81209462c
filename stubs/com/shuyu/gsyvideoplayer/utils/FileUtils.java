// Stand-in for GSYVideoPlayer's FileUtils: the folder the player's files go to.
package com.shuyu.gsyvideoplayer.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** The player's folder on external storage, created when missing. */
    public static String getPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "GSYVideo");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
