/*
 * When a touch is released, hands the touched view to that view's focus listener if the listener
 * is a FocusClickListener. It returns false so that normal touch and click handling still runs.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.MotionEvent;
import android.view.View;

public final class FocusClickTouchListener2 implements View.OnTouchListener {
	final KeyboardBaseActivity2 activity;

	public FocusClickTouchListener2(KeyboardBaseActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Action 1 is MotionEvent.ACTION_UP, so only the release of a touch is handled.
		if (event.getAction() == 1) {
			View.OnFocusChangeListener focusChangeListener = v.getOnFocusChangeListener();
			if (focusChangeListener != null && (focusChangeListener instanceof FocusClickListener)) {
				((FocusClickListener) focusChangeListener).setPendingView(v);
			}
		}
		return false;
	}
}
