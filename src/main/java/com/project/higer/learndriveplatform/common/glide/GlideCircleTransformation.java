package com.project.higer.learndriveplatform.common.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a picture to the circle inscribed in the target size (round avatars).
 */
public class GlideCircleTransformation extends BitmapTransformation {
    private static final String ID = "com.project.higer.learndriveplatform.common.glide.GlideCircleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal and share one hash and disk cache key, so Glide can reuse cached
        // circles across instances.
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // These bytes form the disk cache key, so changing ID stops earlier cached circles from
        // being used.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
