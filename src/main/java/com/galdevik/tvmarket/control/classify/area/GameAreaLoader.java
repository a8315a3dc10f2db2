/*
 * Each load call starts a new request for the given type, run with the activity as context; the
 * loader keeps no other state.
 */
package com.galdevik.tvmarket.control.classify.area;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.ApiRequests;

/**
 * Loads the games of one game type for the area screen; TypeGamesCallback fills the screen.
 */
final class GameAreaLoader {
	final GameAreaActivity activity;

	GameAreaLoader(GameAreaActivity activity) {
		this.activity = activity;
	}

	final void load(GameTypeInfo typeInfo) {
		ApiRequests.requestGameType(activity, typeInfo, new TypeGamesCallback(this), false).execute(activity);
	}
}
