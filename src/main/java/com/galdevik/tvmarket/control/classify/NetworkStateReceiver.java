/*
 * Listens for connectivity broadcasts and keeps the presenter's networkConnected flag current.
 * When the network comes back after being marked down, it requests games again. When no active
 * network exists, it marks the state disconnected and tells the UI handler with message 9001. Any
 * exception is printed and swallowed, so a failed lookup changes nothing.
 */
package com.galdevik.tvmarket.control.classify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obbetia.framework.skysdk.logger.SkyLogger;

final class NetworkStateReceiver extends BroadcastReceiver {
    final ClassifyController presenter;

    NetworkStateReceiver(ClassifyController presenter) {
        this.presenter = presenter;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            this.presenter.logger.info("接收网络监听广播");
            if (networkInfo != null) {
                boolean isConnect = networkInfo.isConnectedOrConnecting();
                this.presenter.logger.info("netBroadcastReceiver isConnect = " + isConnect);
                // The reload only runs on the change from disconnected to connected, so repeated
                // connected broadcasts do not start duplicate requests.
                if (isConnect && !this.presenter.networkConnected) {
                    SkyLogger.i("life", "网络连接");
                    this.presenter.networkConnected = true;
                    this.presenter.requestGames(0, false);
                    return;
                }
                // A network that exists but is neither connected nor connecting returns here
                // without clearing networkConnected.
                return;
            }
            // A null active network is the only case treated as a disconnect.
            this.presenter.networkConnected = false;
            this.presenter.uiHolder.getHandler().sendEmptyMessage(9001);
            SkyLogger.i("life", "网络断开");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
