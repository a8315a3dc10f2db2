/*
 * Applies WifiStateView's visibility on the handler's thread; codes that match neither
 * disconnectedMsg nor statusMsg leave visibility unchanged.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * WifiStateView 的 handler: disconnectedMsg 隐藏图标, statusMsg 显示
 */
final class WifiStateHandler extends Handler {
	final WifiStateView view;

	WifiStateHandler(WifiStateView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		// An if/else chain is used because the codes are fields read from the view instance, not
		// compile-time constants that a switch could use.
		if (msg.what == view.disconnectedMsg) {
			view.setVisibility(View.GONE);
		} else if (msg.what == view.statusMsg) {
			view.setVisibility(View.VISIBLE);
		}
	}
}
