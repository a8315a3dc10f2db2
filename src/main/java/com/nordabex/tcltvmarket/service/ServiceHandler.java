/*
 * Handler through which background work asks PregameService to stop: a MSG_STOP message makes it
 * call stopSelf on this handler's thread.
 */
package com.nordabex.tcltvmarket.service;

import android.os.Handler;
import android.os.Message;

/**
 * 预下载完成后停止服务
 */
final class ServiceHandler extends Handler {
	static final int MSG_STOP = 74565;

	final PregameService service;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates it.
	 */
	ServiceHandler(PregameService service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == MSG_STOP) {
			service.stopSelf();
		}
	}
}
