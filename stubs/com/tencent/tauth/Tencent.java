// Plain stand-in for the QQ SDK's Tencent entry (com.tencent.tauth, not served; QQ is an outside
// app). It reports what was asked: the last share (QQ or QZone, and its Bundle) is kept for
// getLastShare, and as no QQ client is installed here the listener gets onError. A result that
// comes back to the activity with the QQ share request codes (10103 QQ, 10104 QZone) is handed to
// the listener by onActivityResultData: RESULT_OK = onComplete, RESULT_CANCELED = onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    private static String lastShareTarget;
    private static Bundle lastShare;
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("QQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("QZone", params, listener);
    }

    private static synchronized void share(String target, Bundle params, IUiListener listener) {
        lastShareTarget = target;
        lastShare = new Bundle(params);
        // Never starts QQ and ignores the activity, unlike the QQ SDK, which launches the QQ
        // client with it to share.
        if (listener != null) listener.onError(new UiError(-1, "未安装QQ", "no QQ client on this device"));
    }

    /** "QQ" or "QZone" for the last share asked for, or null. */
    public static synchronized String getLastShareTarget() {
        return lastShareTarget;
    }

    public static synchronized Bundle getLastShare() {
        return lastShare;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE || listener == null) return false;
        if (resultCode == Activity.RESULT_OK) listener.onComplete(data == null ? null : data.getExtras());
        else listener.onCancel();
        return true;
    }
}
