/*
 * Stops UpdateGameService on the thread whose Looper was current when the handler was built, first
 * releasing ImplUtils resources if they need it.
 */
package com.galdevik.tvmarket.control.mygame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.mygame.utils.ImplUtils;

final class StopGameServiceHandler extends Handler {
	final UpdateGameService service;

	StopGameServiceHandler(UpdateGameService service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages with any other code are ignored.
		if (msg.what == 74565) {
			if (ImplUtils.needsRelease()) {
				ImplUtils.release();
			}
			Intent intent = new Intent(BaseApplication.getContext(), UpdateGameService.class);
			service.stopService(intent);
		}
	}

}
