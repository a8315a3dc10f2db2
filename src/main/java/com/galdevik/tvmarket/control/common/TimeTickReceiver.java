/*
 * Broadcast receiver that rewrites the activity's clock text on each time tick, skipping screens
 * whose header text view was never bound.
 */
package com.galdevik.tvmarket.control.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdevik.tvmarket.util.TimeUtils;

final class TimeTickReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    TimeTickReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (activity.infoText != null)
            activity.infoText.setText(TimeUtils.currentTime());
    }
}
