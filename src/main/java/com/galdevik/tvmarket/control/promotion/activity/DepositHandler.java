/*
 * Handler that refreshes DepositActivity's page indicator on every message, whatever its what code
 * or payload; the message itself is never read.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.Handler;
import android.os.Message;

final class DepositHandler extends Handler {
	
	final DepositActivity activity;
	
	DepositHandler(DepositActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		DepositActivity.setupPageIndicator(activity);
	}
}
