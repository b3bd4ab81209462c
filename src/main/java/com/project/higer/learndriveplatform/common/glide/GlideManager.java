package com.project.higer.learndriveplatform.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.project.higer.learndriveplatform.R;

/**
 * Static Glide facade for every picture the app shows: plain, round, rounded-corner, banner,
 * video frame, animated GIF.
 */
public class GlideManager {

    public static void displayImage(String url, ImageView iv) {
        // The same picture shows while loading and on failure.
        Glide.with(iv.getContext()).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.image_loading).error(R.mipmap.image_loading))
                .into(iv);
    }

    /** A round avatar; the default picture is the generic one. */
    public static void displayCircleImage(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_touxiang).error(R.mipmap.icon_touxiang))
                .into(iv);
    }

    /** A round avatar whose default picture follows gender: 0 woman, 1 man. */
    public static void displayCircleImage(String url, ImageView iv, int gender) {
        // Any value other than 0 gets the man's picture.
        int def = gender == 0 ? R.mipmap.girl : R.mipmap.boy;
        Glide.with(iv.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(def).error(def))
                .into(iv);
    }

    public static void displayRoundImage(String url, ImageView iv, int radius) {
        Glide.with(iv.getContext()).load(url)
                .apply(new RequestOptions().transform(new RoundedCorners(dp(iv.getContext(), radius)))
                        .placeholder(R.mipmap.image_loading).error(R.mipmap.image_loading))
                .into(iv);
    }

    public static void displayImageForBanner(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_loading).error(R.mipmap.image_loading))
                .into(iv);
    }

    /** A frame of the video at the given url, with rounded corners, as its cover. */
    public static void displayRoundVideoImage(String videoUrl, ImageView iv, int radius) {
        Glide.with(iv.getContext()).load(videoUrl)
                .apply(RequestOptions.frameOf(0).transform(new CenterCrop(), new RoundedCorners(dp(iv.getContext(), radius)))
                        .placeholder(R.mipmap.image_loading).error(R.mipmap.image_loading))
                .into(iv);
    }

    /** A picture shown whole (zoomable views), with no loading placeholder. */
    public static void displayImageNoLoading(String url, ImageView iv) {
        // fitCenter scales the picture to fit without cropping.
        Glide.with(iv.getContext()).load(url).apply(new RequestOptions().fitCenter()).into(iv);
    }

    /** The large picture of a list item, cropped to fill its view. */
    public static void displayImageBig(ImageView iv, String url) {
        Glide.with(iv.getContext()).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_loading).error(R.mipmap.image_loading))
                .into(iv);
    }

    /** The animated simulator picture shown while a mock session connects. */
    public static void displayImageMockGif(ImageView iv, Context context) {
        // Tied to the given context's lifecycle, not the view's.
        Glide.with(context).asGif().load(R.mipmap.mock_connecting).into(iv);
    }

    /** Drops the memory cache now and the disk cache on a worker thread. */
    public static void clearImageAllCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two are split.
        Glide.get(context).clearMemory();
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    private static int dp(Context context, int value) {
        // Same rounding as Common.dip2px: a radius in dp to pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
