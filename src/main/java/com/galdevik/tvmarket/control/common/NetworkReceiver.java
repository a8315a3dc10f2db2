/*
 * Broadcast receiver that stores WiFi signal strength on the activity and redraws its network icon
 * on RSSI or connectivity changes.
 */
package com.galdevik.tvmarket.control.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.obbetia.framework.skysdk.logger.SkyLogger;

final class NetworkReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    NetworkReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.logger.debug("网络发生了变化");
        if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            // RSSI arrives as negative dBm. Its absolute value is stored, so -60 becomes 60, and a
            // missing extra gives 0. Connectivity broadcasts reuse the last stored level.
            activity.signalLevel = Math.abs(intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0));

        }
        SkyLogger.d("wifi_level", "wifi_level" + activity.signalLevel);
        activity.updateSignalIcon();
    }
}
