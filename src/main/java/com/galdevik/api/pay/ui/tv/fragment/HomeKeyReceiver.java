/*
 * Click handler that opens the number keyboard, unless it is already showing.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.view.View;

/** Clicking the card number opens the number keyboard. */
final class HomeKeyReceiver implements View.OnClickListener {

	final BankCardPayFragment fragment;

	HomeKeyReceiver(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.cardInputHelper.isShowing()) {
			fragment.cardInputHelper.showAtetKeyboard();
		}
	}
}
