package com.galdevik.tvmarket.control.gamerecommand;

import android.view.View;

/**
 * Shows an image while one of the two layouts holds focus and hides it again on focus loss. It
 * also turns a touch-mode tap on the last touched view into a click.
 */
final class TwoPanelFocusListener implements View.OnFocusChangeListener {
	final TwoPanelItem item;

	TwoPanelFocusListener(TwoPanelItem newItem) {
		item = newItem;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v.isInTouchMode() && v == item.lastTouchedView) {
				v.performClick();
			} else {
				item.lastTouchedView = null;
			}
			// Layouts are matched by view id, so firstLayout and secondLayout need distinct ids. A
			// view with any other id only gets the click handling above.
			if (v.getId() == item.firstLayout.getId()) {
				item.posterImage.setVisibility(View.VISIBLE);
			} else if (v.getId() == item.secondLayout.getId()) {
				item.overlayImage.setVisibility(View.VISIBLE);
			}
		} else {
			if (v.getId() == item.firstLayout.getId()) {
				item.posterImage.setVisibility(View.INVISIBLE);
			} else if (v.getId() == item.secondLayout.getId()) {
				item.overlayImage.setVisibility(View.INVISIBLE);
			}
		}
	}

}
