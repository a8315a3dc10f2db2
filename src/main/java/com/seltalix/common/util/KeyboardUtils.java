/*
 * Registers global layout listeners that report keyboard visibility for a view:
 * addKeyboardListener installs a KeyboardHeightListener2, and addKeyboardHeightListener installs a
 * KeyboardHeightListener. Neither method removes a listener, so each call adds another one that
 * fires on every layout of the view's tree.
 */
package com.seltalix.common.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.seltalix.common.widget.listener.OnKeyBoardOpenListener;

/** 辅助监听键盘显示/隐藏的工具类 */
public final class KeyboardUtils {

	public static void addKeyboardListener(View view, OnKeyBoardOpenListener listener) {
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		KeyboardHeightListener2 keyboardHeightListener = new KeyboardHeightListener2(view, listener);
		viewTreeObserver.addOnGlobalLayoutListener(keyboardHeightListener);
	}

	public static void addKeyboardHeightListener(View view, OnKeyBoardOpenListener listener) {
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		KeyboardHeightListener keyboardHeightListener = new KeyboardHeightListener(view, listener);
		viewTreeObserver.addOnGlobalLayoutListener(keyboardHeightListener);
	}
	
}
