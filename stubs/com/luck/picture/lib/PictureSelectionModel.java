// Plain stand-in for PictureSelector's option chain: the options go to PictureSelectorActivity in
// its intent. Preview, crop, gif, click sound and preview effects are kept, not applied (nothing is
// shown to pick from).
package com.luck.picture.lib;

import android.content.Intent;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class).putExtra("mimeType", mimeType);
    }

    private PictureSelectionModel put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    private PictureSelectionModel put(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        return put("maxSelectNum", n);
    }

    public PictureSelectionModel minSelectNum(int n) {
        return put("minSelectNum", n);
    }

    public PictureSelectionModel imageSpanCount(int n) {
        return put("imageSpanCount", n);
    }

    public PictureSelectionModel previewImage(boolean b) {
        return put("previewImage", b);
    }

    public PictureSelectionModel selectionMode(int mode) {
        return put("selectionMode", mode);
    }

    public PictureSelectionModel enableCrop(boolean b) {
        return put("enableCrop", b);
    }

    public PictureSelectionModel compress(boolean b) {
        return put("compress", b);
    }

    public PictureSelectionModel isGif(boolean b) {
        return put("isGif", b);
    }

    public PictureSelectionModel compressSavePath(String path) {
        intent.putExtra("compressSavePath", path);
        return this;
    }

    public PictureSelectionModel openClickSound(boolean b) {
        return put("openClickSound", b);
    }

    public PictureSelectionModel previewEggs(boolean b) {
        return put("previewEggs", b);
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return put("cropCompressQuality", quality);
    }

    /** Files up to this size (KB) are not compressed: their own path is the compressed one. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        return put("minimumCompressSize", kb);
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
