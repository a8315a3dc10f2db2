/*
 * Dialog cancel handler that moves focus to the bind screen's phone input.
 */
package com.galdevik.api.pay.ui.tv.activity;

import com.galdevik.api.pay.ui.tv.customview.CommonDialog;

/** Staying on the bind screen: back to the name field. */
final class CancelBackListener implements CommonDialog.DialogNegativeListener {

	final BindBankCardActivity activity;

	CancelBackListener(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancle() {
		// Focus lands on phoneInput, whatever the dialog was opened from.
		activity.phoneInput.requestFocus();
	}
}
