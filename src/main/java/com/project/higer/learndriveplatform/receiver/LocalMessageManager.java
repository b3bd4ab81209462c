/*
 * Receives broadcasts and forwards only the "msg" string extra to a single listener set through
 * setOnMessageRes. Until a listener is set, each broadcast is received and dropped without any
 * visible effect.
 */
package com.project.higer.learndriveplatform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalMessageManager extends BroadcastReceiver {

    public OnMessageRes onMessageRes;

    @Override
    public void onReceive(Context context, Intent intent) {

        String str = intent.getStringExtra("msg");
        String content = intent.getStringExtra("extra");
        if (null != onMessageRes) {
            onMessageRes.messageStatus(str);
        }
    }

    public void setOnMessageRes(OnMessageRes res) {
        onMessageRes = res;
    }

    public interface OnMessageRes {
        public void messageStatus(String msg);
    }
}
