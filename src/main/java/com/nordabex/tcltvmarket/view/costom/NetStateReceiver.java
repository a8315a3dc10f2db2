/*
 * Broadcast receiver that checks only the wifi network's state and reports it through
 * NetStateView's handler, so the visibility change happens on the handler's thread, not here.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * wifi 与网络变化时告诉 NetStateView 的 handler: wifi 没有连接发 3, 连接上发 1
 */
final class NetStateReceiver extends BroadcastReceiver {
	final NetStateView view;

	NetStateReceiver(NetStateView view) {
		this.view = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A missing wifi NetworkInfo counts as not connected, while a network that is still
		// connecting already counts as connected.
		view.handler.sendEmptyMessage(wifi != null && wifi.isConnectedOrConnecting() ? 1 : 3);
	}
}
