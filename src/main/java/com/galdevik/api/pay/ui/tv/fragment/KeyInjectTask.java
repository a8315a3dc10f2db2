/*
 * Touch handler of the card number that opens the number keyboard when the finger lifts.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.view.MotionEvent;
import android.view.View;

/** Touching the card number opens the number keyboard. */
final class KeyInjectTask implements View.OnTouchListener {

	final BankCardPayFragment fragment;

	KeyInjectTask(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !fragment.cardInputHelper.isShowing()) {
			// Focus is taken before the keyboard opens.
			v.requestFocus();
			fragment.cardInputHelper.showAtetKeyboard();
		}
		// Returning false lets the view handle the touch as usual.
		return false;
	}
}
