/*
 * Reacts to connectivity broadcasts for the game detail screen. While the activity is paused it
 * only calls refreshDetail(false). Otherwise a missing active network clears reconnectPending and
 * sends message 9003 to the activity's handler. The next connected or connecting report, when no
 * load is running, reloads the game and sets the flag again. Exceptions are printed and swallowed.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


final class NetworkReceiver extends BroadcastReceiver {
    final GameDetailActivity activity;
    // Cleared when the network drops, so the game is reloaded once it comes back.
    boolean reconnectPending = true;

    NetworkReceiver(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent intent) {
        try {
            NetworkInfo activeNetInfo;
            boolean isConnect;
            if (!activity.paused) {
                boolean isConnect2;
                activeNetInfo = ((ConnectivityManager) arg0.getSystemService("connectivity")).getActiveNetworkInfo();
                activity.logger.debug("\u63a5\u6536\u7f51\u7edc\u76d1\u542c\u5e7f\u64ad");
                // A null active network counts as disconnected.
                if (activeNetInfo != null) {
                    isConnect = activeNetInfo.isConnectedOrConnecting();
                    isConnect2 = isConnect;
                    activity.logger.debug(new StringBuilder("netBroadcastReceiver isConnect = ").append(isConnect2).toString());
                    // Example: a drop clears the flag, the next connect reloads and sets it, and a
                    // further connect broadcast reloads nothing.
                    if (isConnect2 && !activity.loading && !reconnectPending) {
                    	activity.loadGame(activity.gameInfo.getGameId(), false, false, activity.gameInfo.getPackageName());
                        reconnectPending = true;
                        return;
                    }
                    return;
                }
                activity.logger.debug("\u5f53\u524d\u7f51\u7edc\u65ad\u5f00\u4e86");
                reconnectPending = false;
                activity.handlerHelper.getHandler().sendEmptyMessage(9003);
                return;
            }
            activity.refreshDetail(false);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
