/*
 * Reloads the game-center ads when a network comes back after there was none.
 */
package com.galdevik.tvmarket.control.home.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Starts true, so a broadcast while already online does not reload. A broadcast with null
     * network info sets it false. The next broadcast whose network is connected or connecting then
     * calls loadAds(false) and sets it true again.
     */
    boolean connected = true;

    final GameCenterFragment fragment;

    NetworkChangeReceiver(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        this.fragment.logger.debug("onReceive");
        NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
        if(networkInfo != null) {
            if(networkInfo.isConnectedOrConnecting() && !this.connected) {
                this.fragment.loadAds(false);
                this.connected = true;
            }
            this.fragment.logger.debug("net conn");
        } else {
            this.connected = false;
        }

    }
}
