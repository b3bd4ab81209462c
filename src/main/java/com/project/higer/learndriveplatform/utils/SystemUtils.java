package com.project.higer.learndriveplatform.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.higer.learndriveplatform.common.Common;

/**
 * Size conversions, a tap filter and sizing of full-width pictures.
 */
public class SystemUtils {
    /** Taps closer together than this count as one. */
    private static final long CLICK_GAP = 1000;
    /**
     * This is static and separate from OnClickUtils. A tap anywhere in the app blocks taps
     * elsewhere for CLICK_GAP.
     */
    private static long lastClick;

    public static int dip2px(Context context, float dp) {
        return Common.dip2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return Common.sp2px(context, sp);
    }

    /** True when the tap may go on: the last one was at least CLICK_GAP ago. */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // The return value is the opposite of OnClickUtils.isOnDoubleClick: true here means go on.
        if (now - lastClick < CLICK_GAP) return false;
        lastClick = now;
        return true;
    }

    /**
     * Makes the picture as wide as the screen less marginDp on each side, its height following the
     * width / height ratio.
     */
    public static void changeImageViewSize(Context context, ImageView imageView, float ratio, int marginDp) {
        // The view must already have layout params. They are changed in place and then set again
        // so the view relayouts.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = Common.getScreenWidth(context) - 2 * dip2px(context, marginDp);
        // ratio is width / height. For example, on a 1080 px screen with 15 dp margins at density
        // 3, width is 1080 − 90 = 990 and ratio 1.5 gives height 660.
        lp.height = (int) (lp.width / ratio);
        imageView.setLayoutParams(lp);
    }
}
