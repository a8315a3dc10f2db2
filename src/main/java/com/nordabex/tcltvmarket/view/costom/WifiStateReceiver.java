/*
 * Re-checks WifiStateView on every broadcast without reading the intent, so every action it is
 * registered for triggers the same check.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * wifi 与网络变化时重新检测: checkNetwork 在没有连接时自己发 disconnectedMsg, 连接时这里发 statusMsg
 */
final class WifiStateReceiver extends BroadcastReceiver {
	final WifiStateView view;

	WifiStateReceiver(WifiStateView view) {
		this.view = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (view.checkNetwork()) {
			view.handler.sendEmptyMessage(view.statusMsg);
		}
	}
}
