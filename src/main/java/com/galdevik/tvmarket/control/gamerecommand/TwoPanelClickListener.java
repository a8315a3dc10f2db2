package com.galdevik.tvmarket.control.gamerecommand;

import android.view.View;

/**
 * Click handler that forwards the clicked view's position to the activity.
 */
final class TwoPanelClickListener implements View.OnClickListener {
	final TwoPanelItem item;

	TwoPanelClickListener(TwoPanelItem newItem) {
		item = newItem;
	}

	@Override
	public void onClick(View v) {
		// Requires the view's tag to hold an Integer position; any other tag fails here.
		int position = (Integer) v.getTag();
		item.activity.onGameClick(position);
	}
}
