package com.galdevik.tvmarket.control.gamerecommand;

import android.view.KeyEvent;
import android.view.View;

/**
 * Pages the screenshot activity with the D-pad: left shows the previous image and right the next
 * one. Both keys are consumed on key-down.
 */
final class ScreenShotKeyListener implements View.OnKeyListener {
	final NewGameScreenShotActivity activity;
	
	ScreenShotKeyListener(NewGameScreenShotActivity newGameScreenShotActivity) {
		activity = newGameScreenShotActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// Auto-repeat also arrives as key-down events, so holding the key keeps paging.
				NewGameScreenShotActivity.showPrevImage(activity);
				return true;
			} else if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ) {
				NewGameScreenShotActivity.showNextImage(activity);
				return true;
			}
		}
		// Other keys and all key-ups pass on to default handling.
		return false;
	}

}
