/*
 * Keeps a reference to the about activity and accepts messages, but does nothing with any of them.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Handler;
import android.os.Message;

final class AboutHandler extends Handler {
	final MineAboutActivity activity;

	AboutHandler(MineAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}
