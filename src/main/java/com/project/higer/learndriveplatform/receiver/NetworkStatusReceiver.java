/*
 * On each broadcast, checks connectivity with Common.checkNetwork, shows a short toast, and
 * reports 1 for connected or 0 for disconnected to the listener held in the static
 * OrderExamCreateActivity.event field, if any.
 */
package com.project.higer.learndriveplatform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.project.higer.learndriveplatform.activity.exam.OrderExamCreateActivity;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.common.ToastManager;

public class NetworkStatusReceiver extends BroadcastReceiver {

    NetEvent mEvent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read at each broadcast, so the order screen that set the listener last is told.
        mEvent = OrderExamCreateActivity.event;
        // The intent's extras are not consulted; the outcome depends only on
        // Common.checkNetwork(context).
        if (Common.checkNetwork(context)) {
            ToastManager.showToastShort(context, "网络已连接");
            if (mEvent != null) {
                mEvent.onNetWorkChange(1);
            }
        } else {
            ToastManager.showToastShort(context, "网络连接断开了");
            if (mEvent != null) {
                mEvent.onNetWorkChange(0);
            }
        }
    }

    public interface NetEvent {
        void onNetWorkChange(int isConnect);
    }
}
