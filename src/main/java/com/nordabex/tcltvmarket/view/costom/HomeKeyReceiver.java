/*
 * Turns each message's what code into the EthernetState view's visibility: 1 shows the view, and
 * any other code hides it with GONE.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * EthernetState 的 handler: 消息码是网络状态, 有线连接(1)时显示图标, 否则隐藏
 */
final class HomeKeyReceiver extends Handler {
	final EthernetState view;

	HomeKeyReceiver(EthernetState view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		view.setVisibility(msg.what == 1 ? View.VISIBLE : View.GONE);
	}
}
