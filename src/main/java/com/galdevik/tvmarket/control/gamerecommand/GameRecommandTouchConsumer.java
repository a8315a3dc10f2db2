package com.galdevik.tvmarket.control.gamerecommand;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that swallows input on the view it is attached to.
 */
final class GameRecommandTouchConsumer implements View.OnTouchListener {
	final NewGameRecommandActivity activity;
	
	GameRecommandTouchConsumer(NewGameRecommandActivity newGameRecommandActivity) {
		activity = newGameRecommandActivity;
	}

	// Consumes every touch event.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true stops the view's own touch handling, so touches never focus or click it.
		return true;
	}
}
