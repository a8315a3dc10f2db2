/*
 * Ends the payment as failed when run: a toast tells the user, then notifyPayEnd reports PAY_FAIL
 * and closes the InitActivity.
 */
package com.galdevik.api.pay.ui;

import com.galdevik.api.R;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.utils.ToastUtils;

/** A request that couldn't be read (bad parameters or signature) ends the payment as failed. */
final class DelayedStartTask implements Runnable {

	final InitActivity activity;

	DelayedStartTask(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The toast is shown before notifyPayEnd, which finishes the screen.
		ToastUtils.show(activity, R.string.pay_request_init_fail);
		activity.notifyPayEnd(StatusConstant.PAY_FAIL);
	}
}
