/*
 * Finishes a successful reward claim on the handler's thread: it writes the user id carried in
 * msg.obj to the activity's lucky file and marks the draw as used.
 */
package com.galdevik.tvmarket.control.home.activity;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.util.AppFileUtils;

final class ExchangeMessageHandler extends Handler {
    final LuckyDrawActivity activity;

    ExchangeMessageHandler(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        AppFileUtils.recordUsage(activity.luckyFilePath, true,
                String.valueOf(msg.obj));
        activity.rewardClaimed = true;
    }
}
