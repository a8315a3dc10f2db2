/*
 * Dialog confirm handler that finishes BindBankCardActivity, closing the bind screen.
 */
package com.galdevik.api.pay.ui.tv.activity;

import com.galdevik.api.pay.ui.tv.customview.CommonDialog;

/** Leaving the bind screen without binding. */
final class ConfirmBackListener implements CommonDialog.DialogPositiveListener {

	final BindBankCardActivity activity;

	ConfirmBackListener(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
