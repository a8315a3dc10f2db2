/*
 * Reacts to connectivity broadcasts for the activity. On a connected or connecting network it
 * calls loadRecommandData, but only if refreshed is still false, and sets refreshed so the load
 * runs once. When there is no active network it clears refreshed and sends 9003 to the state
 * controller.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络广播接收器
 */
final class NetworkReceiver extends BroadcastReceiver {

    final NewGameRecommandActivity activity;

    NetworkReceiver(NewGameRecommandActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            activity.logger.debug("接收网络监听广播");
            if (networkInfo != null) {
                boolean isConnect = networkInfo.isConnectedOrConnecting();
                activity.logger.debug("netBroadcastReceiver isConnect = " + isConnect);
                // Repeated broadcasts while connected do not reload, because refreshed is reset
                // only in the null-network branch below.
                if (isConnect && !activity.refreshed) {
                    activity.refreshed = true;
                    activity.loadRecommandData();
                }
            } else {
                activity.refreshed = false;
                activity.logger.debug("当前网络断开了");
                activity.stateController.getHandler()
                        .sendEmptyMessage(9003);
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the broadcast is otherwise dropped.
            e.printStackTrace();
        }

    }

}
