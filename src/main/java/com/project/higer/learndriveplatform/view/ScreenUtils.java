package com.project.higer.learndriveplatform.view;

import android.content.Context;

import com.project.higer.learndriveplatform.common.Common;

/**
 * Screen size for the views of this package.
 */
public class ScreenUtils {
    /**
     * The same value as Common.getScreenHeight.
     */
    public static int getScreenHeight(Context context) {
        return Common.getScreenHeight(context);
    }
}
