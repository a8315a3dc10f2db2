package com.galdevik.tvmarket.control.gamerecommand;

import android.view.View;

/**
 * Shows the panel icon while the view has focus. It performs a click when a touched view gains
 * focus in touch mode and matches the view recorded by RecommanedPanelTouchListener.
 */
final class RecommanedPanelFocusListener implements View.OnFocusChangeListener {
	final RecommanedPanel panel;
	
	RecommanedPanelFocusListener(RecommanedPanel recommanedPanel) {
		panel = recommanedPanel;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v.isInTouchMode() && v == panel.selectedView) {
				v.performClick();
			} else {
				// Any other focus gain clears the record, so no click fires without a fresh tap.
				panel.selectedView = null;
			}
			panel.icon.setVisibility(View.VISIBLE);
		} else {
			panel.icon.setVisibility(View.INVISIBLE);
		}
	}

}
