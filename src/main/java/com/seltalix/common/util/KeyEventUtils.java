/*
 * Classifies gamepad and keyboard key codes as confirm, navigation or alternate keys, and clones a
 * KeyEvent under a new key code.
 */
package com.seltalix.common.util;

import android.view.KeyEvent;

public final class KeyEventUtils {

	public static KeyEvent copyWithKeyCode(KeyEvent event, int keyCode) {
		KeyEvent result = null;
		if (event != null) {
			// Every field is copied except the key code. The new code also fills the scan-code
			// slot, which is the eighth constructor argument. A null event gives null.
			result = new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), keyCode,
					event.getRepeatCount(), event.getMetaState(), event.getDeviceId(), keyCode, event.getFlags(),
					event.getSource());
		}
		return result;

	}

	public static boolean isConfirmKey(int keyCode) {
		boolean result = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BUTTON_A: {
			result = true;
			break;
		}
		case KeyEvent.KEYCODE_A: {
			result = true;
			break;
		}
		case KeyEvent.KEYCODE_ENTER: {
			result = true;
			break;
		}
		default: {
			break;
		}
		}

		return result;
	}

	/**
	 * An incoming true is returned untouched, so callers can chain checks. Otherwise, true covers
	 * A, B, X and Y in both gamepad and letter form, plus Start and Select. This includes every
	 * confirm key except Enter.
	 */
	public static boolean isNavigationKey(int keyCode, boolean result) {
		if (!result) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BUTTON_A: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_A: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_BUTTON_B: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_B: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_BUTTON_X: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_X: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_BUTTON_Y: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_Y: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_BUTTON_START: {
				result = true;
				break;
			}
			case KeyEvent.KEYCODE_BUTTON_SELECT: {
				result = true;
				break;
			}
			default:
				break;
			}
		}

		return result;
	}

	public static boolean isAlternateKey(int keyCode) {
		boolean result;

		switch (keyCode) {
		// Only B, as either the letter key or the gamepad button, counts as alternate.
		case KeyEvent.KEYCODE_B:
			result = true;
			break;
		case KeyEvent.KEYCODE_BUTTON_B:
			result = true;
			break;
		default:
			result = false;
		}

		return result;
	}

}
