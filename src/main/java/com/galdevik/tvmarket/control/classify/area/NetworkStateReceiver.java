/*
 * Listens for connectivity broadcasts and keeps GameAreaActivity's networkConnected flag current;
 * no active network clears it, and any exception is printed and dropped.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkStateReceiver extends BroadcastReceiver {

	final GameAreaActivity activity;

	NetworkStateReceiver(GameAreaActivity gameAreaActivity) {
		activity = gameAreaActivity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			NetworkInfo networkInfo = ((ConnectivityManager) context
					.getSystemService("connectivity")).getActiveNetworkInfo();
			activity.logger2.info("接收网络监听广播");
			if (networkInfo != null) {
				boolean isNetworkConnected = networkInfo.isConnectedOrConnecting();
				activity.logger2.info(
						"netBroadcastReceiver isConnect = " + isNetworkConnected);
				if (isNetworkConnected){
					// Only the change from not connected to connected re-requests the games of the
					// current typeId, so repeated connected broadcasts do not reload.
					if (!activity.networkConnected) {
						activity.networkConnected = true;
						activity.requestGames(activity.typeId, false);
					}
				}
			} else {
				activity.networkConnected = false;
				activity.logger2.info("当前网络断开了");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
