package com.galdevik.tvmarket.control.gamerecommand;

import android.view.MotionEvent;
import android.view.View;

/**
 * On finger-up, stores the tapped view as the panel's selected view for
 * RecommanedPanelFocusListener.
 */
final class RecommanedPanelTouchListener implements View.OnTouchListener {
	final RecommanedPanel panel;
	
	RecommanedPanelTouchListener(RecommanedPanel recommanedPanel) {
		panel = recommanedPanel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (v.getOnFocusChangeListener() != null) {
				panel.selectedView = v;
			}
		}
		// Returns false so the view still takes focus and handles the touch normally.
		return false;
	}

}
