/*
 * Handles UI messages for GameAreaActivity: every message refreshes the title from gameTypeInfo,
 * and message 0 shows the activity's allGames. Fewer than 12 games use the short-list
 * LinearLayoutManager and GameAreaAdapter2, with all games passed in at once. 12 or more use the
 * long-list manager with GameAreaAdapter and hand off to the activity's setUpPages.
 */
package com.galdevik.tvmarket.control.classify.area;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

final class GameAreaHandler extends Handler {

	final GameAreaActivity activity;

	GameAreaHandler(GameAreaActivity gameAreaActivity) {
		activity = gameAreaActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (activity.gameTypeInfo != null) {
			activity.titleText.setText(activity.gameTypeInfo.getName());
		}
		if (message.what == 0) {
			if (activity.allGames.size() < 12) {
				// -2 is WRAP_CONTENT for width and height, and the 95 left margin is in raw
				// pixels; the long-list branch leaves these params in place.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
				layoutParams.leftMargin = 95;
				if (activity.recyclerView != null) {
					activity.recyclerView.setLayoutParams(layoutParams);
					// Layout managers and adapters are created once and reused. The RecyclerView
					// is switched over to them whenever it is not already using them.
					if (activity.shortListLayoutManager == null) {
						// Orientation 0 is horizontal, not reversed.
						activity.shortListLayoutManager = new LinearLayoutManager(activity, 0, false);
					}
					if (activity.recyclerView.getLayoutManager() != activity.shortListLayoutManager) {
						activity.recyclerView.setLayoutManager(activity.shortListLayoutManager);
					}
					if (activity.shortListAdapter == null) {
						activity.shortListAdapter = new GameAreaAdapter2(activity.recyclerView, activity,
								activity.imageLoader);
					}
					if (activity.recyclerView.getAdapter() != activity.shortListAdapter) {
						activity.recyclerView.setAdapter(activity.shortListAdapter);
					}
					activity.recyclerView.smoothScrollToPosition(0);
					activity.shortListAdapter.clearSelection(null);
					activity.shortListAdapter.setItems(activity.allGames);
				}
			} else if (activity.recyclerView != null) {
				if (activity.longListLayoutManager == null) {
					activity.longListLayoutManager = new LinearLayoutManager(activity, 0, false);
				}
				if (activity.recyclerView.getLayoutManager() != activity.longListLayoutManager) {
					activity.recyclerView.setLayoutManager(activity.longListLayoutManager);
				}
				if (activity.longListAdapter == null) {
					activity.longListAdapter = new GameAreaAdapter(activity.recyclerView, activity,
							activity.imageLoader);
				}
				if (activity.recyclerView.getAdapter() != activity.longListAdapter) {
					activity.recyclerView.setAdapter(activity.longListAdapter);
				}
				// Resets the long adapter's focus tracking before the activity sets up its pages.
				activity.longListAdapter.resetFocusedView(null);
				activity.setUpPages();
			}
		}
	}

}
