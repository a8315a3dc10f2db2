/*
 * Handles the scan-timeout message for BluetoothHelper. A message with what 1 that arrives during
 * a scan, while the state isn't OP_INIT, cancels the scan and notifies the listener.
 */
package com.galdevik.tvmarket.util;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler {
	final BluetoothHelper owner;

	TimeoutHandler(BluetoothHelper helper) {
		this.owner = helper;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if ((msg.what == 1) && (this.owner.scanning)
				&& (this.owner.state != InstallState.OP_INIT)) {
			this.owner.logger.log("[handleMessage] scanning time out:20");
			this.owner.cancelScan();
			if (this.owner.listener != null) {
				this.owner.listener.onTimeout();
			}
		}
	}
}
