/*
 * Receives the pay point check's result for InitActivity.
 */
package com.galdevik.api.pay.ui;

import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.pay.manager.listener.ChannelPayListener;

/** The pay screen opened (this screen closes), or the payment ended before it could. */
final class PayResultCallback extends ChannelPayListener {

	final InitActivity activity;

	PayResultCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(int code) {
		// PAY_HANDLING means the pay screen was started, so this screen just finishes without
		// notifyPayEnd and the game isn't told yet.
		if (code == StatusConstant.PAY_HANDLING) {
			activity.finish();
		} else {
			activity.notifyPayEnd(code);
		}
	}
}
