/*
 * Key code checks that each map one remote key and at most one gamepad button to a role.
 */
package com.galdevik.api.utils;

import android.view.KeyEvent;

/** Which remote-control or gamepad keys count as confirm, back, exit, tab and arrows. */
public class KeyUtils {

	public static boolean isConfirmKey(int keyCode) {
		// ENTER is not a confirm key here, only DPAD_CENTER and BUTTON_A.
		return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A;
	}

	public static boolean isBackKey(int keyCode) {
		// BACK and BUTTON_B both count as back.
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B;
	}

	public static boolean isExitKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT;
	}

	public static boolean isTabKey(int keyCode) {
		// TAB and BUTTON_L1 both count as tab. The arrow checks accept only the D-pad key.
		return keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_BUTTON_L1;
	}

	public static boolean isLeftKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
	}

	public static boolean isUpKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP;
	}
}
