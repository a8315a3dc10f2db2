/*
 * Key code checks for gamepad buttons.
 */
package com.galdevik.api.utils;

import android.view.KeyEvent;

/** Gamepad buttons: A confirms, B and Back go back. */
public class GamepadTool {

	public static boolean isButtonA(int keyCode) {
		// DPAD_CENTER counts as button A too.
		return keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
	}

	public static boolean isButtonB(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BUTTON_B;
	}

	public static boolean isButtonBack(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
