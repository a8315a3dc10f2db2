package com.galdevik.tvmarket.control.mygame.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends D-pad moves into the star rating. Down from the mark tab while the bar is visible, or up
 * from the submit button, focuses the selected star and consumes the key. The action isn't
 * checked, so key-down and key-up both match, and every other key passes through.
 */
final class NavKeyListener implements View.OnKeyListener {
	final GameDetailPanel container;

    NavKeyListener(GameDetailPanel gameDetailPanel) {
		container = gameDetailPanel;
	}
	
	@Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        boolean hasKey = true;
        if (v == container.markTab && KeyEvent.KEYCODE_DPAD_DOWN == keyCode && container.scoreBar.getVisibility() == View.VISIBLE) {
            container.scoreBar.requestSelectedFocus();
        } else if (v == container.submitButton && KeyEvent.KEYCODE_DPAD_UP == keyCode) {
            container.scoreBar.requestSelectedFocus();
        } else {
            hasKey = false;
        }
        return hasKey;
    }
}
