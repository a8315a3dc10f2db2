/*
 * When a pointer enters a focusable view and nothing inside it holds focus, this requests focus
 * from touch. It reports the event consumed only if that request succeeds.
 */
package com.seltalix.common.hover;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnHoverListener implements View.OnHoverListener {

	@Override
	public final boolean onHover(View view, MotionEvent event) {
		boolean consumed = false;
		if (MotionEvent.ACTION_HOVER_ENTER == event.getAction()) {
			boolean focusable = view.isFocusable() || view.isFocusableInTouchMode();
			if (focusable) {
				if (view.findFocus() == null) {
					consumed = view.requestFocusFromTouch();
				}
			}
		}

		return consumed;
	}

}
