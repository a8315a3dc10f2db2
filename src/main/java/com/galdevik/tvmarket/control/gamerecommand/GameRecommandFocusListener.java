package com.galdevik.tvmarket.control.gamerecommand;

import android.view.View;

/**
 * Shows the menu view only while it has focus. It also turns a single tap into a click: if a view
 * gains focus in touch mode and is the one GameRecommandFocusTouchListener just recorded, it
 * performs the click. Otherwise the record is cleared.
 */
final class GameRecommandFocusListener implements View.OnFocusChangeListener {
	final NewGameRecommandActivity activity;
	GameRecommandFocusListener(NewGameRecommandActivity newGameRecommandActivity) {
		activity = newGameRecommandActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v == activity.menuView) {
				activity.menuView.setVisibility(View.VISIBLE);
			}
			if (v.isInTouchMode() && v == activity.lastFocusedView) {
				v.performClick();
			} else {
				// Clearing here means a later focus gain reached without a fresh tap never fires a
				// click.
				activity.lastFocusedView = null;
			}
		} else {
			if (v == activity.menuView) {
				activity.menuView.setVisibility(View.INVISIBLE);
			} 
		}
	}
	
}
