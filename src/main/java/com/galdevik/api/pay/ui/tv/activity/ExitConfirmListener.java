/*
 * Dialog confirm handler that ends the payment on MainActivity with the PAY_CANCEL status.
 */
package com.galdevik.api.pay.ui.tv.activity;

import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.pay.ui.tv.customview.CommonDialog;

/** Leaving the pay screen cancels the payment. */
final class ExitConfirmListener implements CommonDialog.DialogPositiveListener {

	final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.notifyPayEnd(StatusConstant.PAY_CANCEL);
	}
}
