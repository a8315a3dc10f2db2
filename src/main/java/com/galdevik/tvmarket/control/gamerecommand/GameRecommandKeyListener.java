package com.galdevik.tvmarket.control.gamerecommand;

import android.view.KeyEvent;
import android.view.View;

/**
 * Routes D-pad key-downs for two views of the activity: the menu view switches games left or right
 * or drops to the game list, and the game list leads up to the menu or right to the recommended
 * panel. Handled keys return true so default focus search never moves focus. Key-ups and other
 * keys return false.
 */
final class GameRecommandKeyListener implements View.OnKeyListener {
	final NewGameRecommandActivity activity;
	GameRecommandKeyListener(NewGameRecommandActivity newGameRecommandActivity) {
		activity = newGameRecommandActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (v == activity.menuView) {
				// With a single game, left and right key-downs on the menu are consumed, so they
				// do nothing.
				if (activity.gameInfos.size() == 1
						&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
					return true;
				}
				// Left/right presses within 500 ms of the last accepted one are ignored.
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					// A lastClickTime of 0 means no move yet, so the first press always moves.
					// After that a move needs more than 500 ms since the last accepted one. For
					// example, presses at 1000, 1300 and 1600 ms move at 1000 and 1600 only. Left
					// and right share the same timestamp.
					if (activity.lastClickTime == 0) {
						activity.lastClickTime = System.currentTimeMillis();
						NewGameRecommandActivity.moveLeft(activity, v);
					} else {
						if (System.currentTimeMillis() - activity.lastClickTime > 500) {
							activity.lastClickTime = System.currentTimeMillis();
							NewGameRecommandActivity.moveLeft(activity, v);
						}
					}
					// Returned even for ignored presses, so a throttled key never falls through to
					// default focus handling.
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (activity.lastClickTime == 0) {
						activity.lastClickTime = System.currentTimeMillis();
						NewGameRecommandActivity.moveRight(activity, v);
					} else {
						if (System.currentTimeMillis() - activity.lastClickTime > 500) {
							activity.lastClickTime = System.currentTimeMillis();
							NewGameRecommandActivity.moveRight(activity, v);
						}
					}
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					activity.gameList.requestFocus();
					return true;
				}
			} else if (v == activity.gameList) {
				// Left and down are consumed with no action, keeping focus on the list.
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					activity.recommandPanel.getRootLayout().requestFocus();
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					// The menu is made visible before requesting focus.
					activity.menuView.setVisibility(View.VISIBLE);
					activity.menuView.requestFocus();
					return true;
				}
			}
		}
		return false;
	}

}
