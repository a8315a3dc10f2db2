/*
 * Focus handler of the card number edit that keeps the on-screen number keyboard in step with
 * focus.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.view.View;

/** The card number edit keeps the number keyboard open while it has focus. */
final class CardFocusListener implements View.OnFocusChangeListener {

	final BankCardPayFragment fragment;

	CardFocusListener(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Stored as 1 or 0 rather than a boolean.
		fragment.cardInputFocused = hasFocus ? 1 : 0;
		// Showing is skipped when the keyboard is already up. Any loss of focus closes it.
		if (hasFocus && !fragment.cardInputHelper.isShowing()) {
			fragment.cardInputHelper.showAtetKeyboard();
		} else if (!hasFocus) {
			fragment.cardInputHelper.closeAtetKeyboard();
		}
	}
}
