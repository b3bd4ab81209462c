/*
 * Starts the settings screen where notifications of the calling app can be turned on.
 */
package com.project.higer.learndriveplatform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page where the user allows this app's notifications.
 */
public class OpenNotifyUtils {
    public static void openNotice(Activity activity) {
        Intent intent;
        // From Android 8 the per-app notification screen is opened by package name. Earlier
        // versions offer only the app details page, addressed by a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
