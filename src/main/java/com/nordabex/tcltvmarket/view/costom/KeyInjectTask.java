/*
 * On every broadcast it receives, reads the EthernetState's current network state and sends it as
 * an empty message's what code to that view's handler field.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化时把当前网络状态发给 EthernetState 的 handler
 */
final class KeyInjectTask extends BroadcastReceiver {
	final EthernetState view;

	KeyInjectTask(EthernetState view) {
		this.view = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		view.handler.sendEmptyMessage(view.getNetworkState());
	}
}
