/*
 * Converts a dp size to whole pixels using the screen density; for example, 3 dp at density 1.5
 * gives (int)(4.5+0.5) = 5.
 */
package com.project.higer.learndriveplatform.view.calendar;

import android.content.Context;

/**
 * Sizes for the calendar views.
 */
public class Utils {
    private Utils() {
    }

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
