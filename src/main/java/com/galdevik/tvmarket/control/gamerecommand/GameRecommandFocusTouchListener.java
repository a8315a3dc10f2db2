package com.galdevik.tvmarket.control.gamerecommand;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records on finger-up which view was tapped, for GameRecommandFocusListener.
 */
final class GameRecommandFocusTouchListener implements View.OnTouchListener {
	final NewGameRecommandActivity activity;
	
	GameRecommandFocusTouchListener(NewGameRecommandActivity newGameRecommandActivity) {
		activity = newGameRecommandActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only views carrying a focus-change listener are recorded, since only that listener
			// reads the record.
			if (v.getOnFocusChangeListener() != null) {
				activity.lastFocusedView = v;
			}
		}
		// Returning false leaves the view's own touch handling, including taking focus, to run
		// next.
		return false;
	}

}
