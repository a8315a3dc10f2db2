/*
 * On each broadcast it receives, logs a message and passes the current wall-clock time to
 * ImplUtils.setAlarmTime.
 */
package com.nordabex.tcltvmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImplUtils;

/**
 * 手机启动完毕后的广播接收者
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    public static final String TAG = "BootCompletedReceiver";

    /**
     * The intent's action is never checked, so any broadcast routed here triggers the same call.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugTool.info(TAG, "boot completed");
        // Passes epoch milliseconds taken at receipt.
        ImplUtils.setAlarmTime(context, System.currentTimeMillis());
    }
}
