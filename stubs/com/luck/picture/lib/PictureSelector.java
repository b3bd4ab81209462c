// Plain stand-in for PictureSelector (com.luck.picture.lib, not served; the gallery is a device
// screen): create(...).openGallery(...) starts PictureSelectorActivity, which returns the media
// supplied beforehand with supplyMedia (a test or whoever runs the stand-in) through the activity
// result the app reads with obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class PictureSelector {
    static final Deque<String> SUPPLIED = new ArrayDeque<>();
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    /** Paths of files the next pickers return, in order. */
    public static synchronized void supplyMedia(String... paths) {
        Collections.addAll(SUPPLIED, paths);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return list instanceof List ? (List<LocalMedia>) list : new ArrayList<LocalMedia>();
    }
}
