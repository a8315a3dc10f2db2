/*
 * Thin wrapper over AtetKeyBoard for one EditText, where show and dismiss forward to open and
 * close the keyboard.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.content.Context;
import android.widget.EditText;

/**
 * The on-screen keyboard of a card or phone input field (AtetKeyBoard), shown and dismissed by the
 * pay screens.
 */
public class CardInputHelper extends AtetKeyBoard {

	public CardInputHelper(final Context context, final EditText editText) {
		super(context, editText);
	}

	public void show() {
		showAtetKeyboard();
	}

	public void dismiss() {
		closeAtetKeyboard();
	}
}
