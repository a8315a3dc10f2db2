/*
 * Closes the leave dialog and keeps the bank card tab on the holder details, with nothing changed.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.view.View;

import com.galdevik.api.pay.ui.phone.dialog.DialogHelper;

/** Stays on the holder details. */
final class StayClickListener implements View.OnClickListener {

	final BankCardPayFragment fragment;

	StayClickListener(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismiss();
	}
}
