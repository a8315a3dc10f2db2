package com.galdevik.tvmarket.control.gamerecommand;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes D-pad up on the recommended panel and moves focus up to the game-switching menu.
 */
final class RecommanedPanelUpKeyListener implements View.OnKeyListener {
	final RecommanedPanel panel;
	
	RecommanedPanelUpKeyListener(RecommanedPanel recommanedPanel) {
		panel = recommanedPanel;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				panel.activity.moveFocusUp();
				return true;
			}
		}
		return false;
	}

}
