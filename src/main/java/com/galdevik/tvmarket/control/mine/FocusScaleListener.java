/*
 * Focus listener for items in the account list. On gaining focus, it scrolls the list if the item
 * is near a screen edge, scales the item up by 10% and shows its focus border. On losing focus, it
 * restores normal scale and hides the border. setFocusedView records a touched view so that it is
 * clicked when it gains focus.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.View;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;

public final class FocusScaleListener implements View.OnFocusChangeListener {
	final AccountListAdapter owner;
	private View focusedView;

	public FocusScaleListener(AccountListAdapter owner) {
		this.owner = owner;
	}

	public final void setFocusedView(View v) {
		this.focusedView = v;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Example: screen width 1920, item width 200 at x 1700 gives 1700 + 300 = 2000 > 1920,
			// so the list scrolls right by 300.
			if (((double) location[0]) + (((double) v.getWidth()) * 1.5d) > ((double) BaseApplication.screenWidth)) {
				this.owner.recyclerView.smoothScrollBy((int) (((double) v.getWidth()) * 1.5d), 0);
			}
			// The scroll amount is the item width minus the distance to the right edge. For
			// example, x 100, width 200 and list left 0 give 200 - 1820 = -1620, a scroll to the
			// left.
			if (location[0] - v.getWidth() < this.owner.recyclerView.getLeft()) {
				this.owner.recyclerView.smoothScrollBy(v.getWidth() - (BaseApplication.screenWidth - location[0]), 0);
			}
			v.setScaleX(1.1f);
			v.setScaleY(1.1f);
			((View) v.getParent()).findViewById(ViewIds.focusBorder).setVisibility(View.VISIBLE);
			// A view touched in touch mode gets focus first; click it so one tap is enough
			if (!v.isInTouchMode() || v != this.focusedView) {
				// Any other focus gain clears the recorded view, so a later focus from a key press
				// does not trigger a click.
				this.focusedView = null;
			} else if (this.focusedView != null) {
				v.performClick();
			}
		} else {
			v.setScaleX(1.0f);
			v.setScaleY(1.0f);
			((View) v.getParent()).findViewById(ViewIds.focusBorder).setVisibility(View.INVISIBLE);
		}
	}
}
