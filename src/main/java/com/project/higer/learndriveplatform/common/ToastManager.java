package com.project.higer.learndriveplatform.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts; a null context shows nothing.
 */
public class ToastManager {
    public static void showToastShort(Context context, String msg) {
        // Skipping a null context lets callers pass getContext() from a detached fragment.
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
