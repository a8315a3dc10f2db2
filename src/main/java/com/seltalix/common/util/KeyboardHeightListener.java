/*
 * Reports on every layout pass whether the soft keyboard looks open, judged by how far the visible
 * window frame falls short of the root view's height.
 */
package com.seltalix.common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.seltalix.common.widget.listener.OnKeyBoardOpenListener;

final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final View view;
	private final OnKeyBoardOpenListener listener;

	KeyboardHeightListener(View view, OnKeyBoardOpenListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public final void onGlobalLayout() {
		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);
		// For example, a 1920-pixel root with a visible frame from 0 to 1100 gives 820, which is
		// over 250, so isOpen(true) is called.
		int heightDiff = view.getRootView().getHeight() - (rect.bottom - rect.top);
		new StringBuilder().append("keyboard heightDiff is:").append(heightDiff);
		if (heightDiff > 250) {// keyboard show
			listener.isOpen(true);
		} else {
			listener.isOpen(false);
		}
	}
	
}
