/*
 * Key handler of the card number edit that shows the number keyboard on confirm.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.view.KeyEvent;
import android.view.View;

/** Confirm on the card number opens the number keyboard. */
final class CardKeyListener implements View.OnKeyListener {

	final BankCardPayFragment fragment;

	CardKeyListener(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			// The keyboard opens only on the key-down, and only if it is not already showing.
			if (event.getAction() == KeyEvent.ACTION_DOWN && !fragment.cardInputHelper.isShowing()) {
				fragment.cardInputHelper.showAtetKeyboard();
			}
			// Both down and up of ENTER or DPAD_CENTER are consumed, so the edit never handles
			// them itself.
			return true;
		}
		return false;
	}
}
