/*
 * Maps key codes to logical gamepad buttons, so remote, keyboard and gamepad input share one set
 * of checks.
 */
package com.nordabex.tcltvmarket.utils;

import android.view.KeyEvent;

/**
 * 手柄和键盘按键的归类
 */
public class GamepadTool {

	public static boolean isButtonA(int keyCode) {
		// The remote's OK key (DPAD_CENTER) and the keyboard's Enter count as A, so confirming
		// works without a gamepad.
		return keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER;
	}

	public static boolean isButtonB(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BUTTON_B;
	}

	public static boolean isButtonBack(int keyCode) {
		// Escape counts as Back. B is kept separate, so callers can treat it differently.
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
	}

	public static boolean isButtonXY(int keyCode) {
		// X and Y share one check, so callers cannot tell them apart here.
		return keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y;
	}

	public static boolean isButtonL2(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BUTTON_L2;
	}

	public static boolean isButtonR2(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BUTTON_R2;
	}

	public static boolean isDirectionUp(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP;
	}

	public static boolean isDirectionDown(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
	}

	public static boolean isDirectionLeft(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
	}

	public static boolean isDirectionRight(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
	}
}
