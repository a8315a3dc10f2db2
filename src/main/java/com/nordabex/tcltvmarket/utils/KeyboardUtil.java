/*
 * Builds an on-screen keyboard from the search_keyboard XML layout, adds it to the given layout,
 * and types into the given EditText. Remote D-pad presses move a highlight index that the keyboard
 * view keeps. Center, Enter or the A button sends the highlighted key's first code into onKey(int,
 * int[]), the same path touch input uses, and that path deletes, clears or inserts at the cursor.
 * Create one instance per screen, then call showKeyboard so the view is visible and holds focus,
 * because key events reach it only while it is focused.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.view.costom.MyKeyboardView;

import java.util.List;

/**
 * 搜索界面的屏幕键盘: 遥控器方向键移动高亮的按键, 确认键输入, 输入写进搜索框
 */
public class KeyboardUtil implements KeyboardView.OnKeyboardActionListener, View.OnKeyListener {

	private final EditText editText;
	private final Keyboard keyboard;
	private final MyKeyboardView keyboardView;

	public KeyboardUtil(Activity activity, EditText editText, RelativeLayout keyboardLayout) {
		this.editText = editText;
		keyboard = new Keyboard(activity, R.xml.search_keyboard);
		keyboardView = new MyKeyboardView(activity, null);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(this);
		keyboardView.setFocusable(true);
		keyboardView.setFocusableInTouchMode(true);
		// Registering as the view's key listener sends D-pad events to onKey(View, int, KeyEvent)
		// before the view's default handling.
		keyboardView.setOnKeyListener(this);
		keyboardLayout.addView(keyboardView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
		// Focus is required; without it the remote's key events never reach onKey(View, int,
		// KeyEvent).
		keyboardView.requestFocus();
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable text = editText.getText();
		// A negative selection start (no cursor) falls back to the end of the text, so input is
		// appended.
		int start = editText.getSelectionStart() < 0 ? text.length() : editText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			// Delete removes the character before the cursor, e.g. "abc" with the cursor at 3
			// becomes "ab"; at position 0 it does nothing.
			if (start > 0) {
				text.delete(start - 1, start);
			}
		} else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			text.clear();
		} else {
			// Any other code is cast to a char and inserted at the cursor, so the XML key codes
			// must be character values.
			text.insert(start, Character.toString((char) primaryCode));
		}
	}

	/** 方向键在按键间移动, 确认键按下高亮的键 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is handled; returning false for key-up lets the view's own handling see
		// it.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		List<Keyboard.Key> keys = keyboard.getKeys();
		int index = keyboardView.getLastKeyIndex();
		Keyboard.Key current = keys.get(index);
		int next = index;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Left and right walk the flat key list and clamp at both ends, so moving right from
			// the last key of a row lands on the first key of the next row.
			next = Math.max(0, index - 1);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			next = Math.min(keys.size() - 1, index + 1);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Up and down target the row exactly one key-height above or below and pick the key
			// whose horizontal span contains the current key's centre. For example, a current key
			// at x=100 with width 60 has its centre at 130, so a key at x=120 with width 80 (span
			// 120..200) is chosen. The y values must match exactly, so rows need equal heights
			// with no gap between them; if no key matches, the highlight stays put.
			int rowY = keyCode == KeyEvent.KEYCODE_DPAD_UP ? current.y - current.height : current.y + current.height;
			for (int i = 0; i < keys.size(); i++) {
				Keyboard.Key key = keys.get(i);
				if (key.y == rowY && key.x <= current.x + current.width / 2
						&& current.x + current.width / 2 < key.x + key.width) {
					next = i;
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_BUTTON_A:
			// Confirm reuses the touch path with the highlighted key's codes, so delete and cancel
			// keys behave the same as when tapped.
			onKey(current.codes[0], current.codes);
			return true;
		default:
			return false;
		}
		// The new index is stored in the view and the view is redrawn so the highlight moves.
		keyboardView.setLastKeyIndex(next);
		keyboardView.invalidate();
		return true;
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
		// Unlike onKey, a missing cursor inserts at position 0 here, not at the end.
		editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
