// Plain stand-in for the JPush SDK's receiver (cn.jpush, a remote push service that can't be had
// here): a pushed custom message (action MESSAGE_RECEIVED, text in extra EXTRA_MESSAGE) is handed
// to the app as its in-app banner broadcast "self.push_message" with extra "msg".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        Intent local = new Intent("self.push_message");
        local.putExtra("msg", intent.getStringExtra(EXTRA_MESSAGE));
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);
    }
}
