/*
 * Key handler that opens the system soft keyboard when confirm is pressed on a field of the bind
 * screen.
 */
package com.galdevik.api.pay.ui.tv.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The holder's name takes letters: confirm on it opens the system input method. */
final class KeyInjectTask implements View.OnKeyListener {

	final BindBankCardActivity activity;

	KeyInjectTask(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down of ENTER or DPAD_CENTER is consumed. The key-up and all other keys
		// return false and go on to the view.
		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is asked for the view that got the key, with no flags.
			imm.showSoftInput(v, 0);
			return true;
		}
		return false;
	}
}
