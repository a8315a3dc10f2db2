/*
 * In touch mode, clicks the chosen target view as soon as it gains focus, so focusing it acts like
 * a tap; other views are ignored.
 */
package com.galdevik.tvmarket.util;

import android.view.View;

public final class FocusClickListener implements View.OnFocusChangeListener {
	private View focusTarget;

	public final void setFocusTarget(View view) {
		this.focusTarget = view;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus && view != null && view.isInTouchMode()
				&& view == this.focusTarget) {
			view.performClick();
		}
	}
}
