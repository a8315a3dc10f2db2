/*
 * Turns NetStateView's visibility on or off from message codes; it is built without a Looper
 * argument, so it runs on the thread that constructed it.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * NetStateView 的 handler: 3 (wifi 没有连接) 隐藏图标, 其余显示
 */
final class NetStateHandler extends Handler {
	final NetStateView view;

	NetStateHandler(NetStateView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		view.setVisibility(msg.what == 3 ? View.GONE : View.VISIBLE);
	}
}
