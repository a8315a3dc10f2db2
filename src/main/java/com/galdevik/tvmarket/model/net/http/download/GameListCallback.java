/*
 * Handles the game-details reply for a download button. The first returned game is stored on the
 * owner, paired with its saved local record or a newly built one, and a click is then replayed
 * through the owner's handler. Failures post a toast runnable to that handler instead.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.database.DatabaseUtils;

import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.promotion.activity.PromotionDetailsActivity;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.util.List;

/**
 * Callback for querying game details
 */
final class GameListCallback extends ModelCallback<List<GameInfo>> {
	
	/**
	 * owner instance
	 */
	final GameDownloadButtonController owner;

	/**
	 * Callback constructor, accepting the presenter instance of the download button
	 * @param gameDownloadButtonController
	 */
	GameListCallback(GameDownloadButtonController gameDownloadButtonController) {
		owner = gameDownloadButtonController;
	}

	@Override
	public final void onResult(TaskResult<List<GameInfo>> taskResult) {
		// A non-zero code posts one toast runnable; a zero code with a null or empty list posts
		// the error-toast runnable instead.
		if (taskResult.getCode() == 0) {
			List list = (List) taskResult.getData();
			if ((list != null) && (list.size() > 0)) {
				owner.gameData = ((GameInfo) list.get(0));
				// The same game is also published to a static field on the promotion details
				// screen.
				PromotionDetailsActivity.gameInfo = owner.gameData;
				// Reuses the stored record for this game id if one exists, otherwise builds a
				// fresh one from the server data.
				Group group = SyncDbFacade.queryList(MyGameInfo.class, " gameId=" + DatabaseUtils.sqlEscapeString(String.valueOf(owner.gameData.getGameId())));
				if ((group != null) && (group.size() > 0)) {
					owner.gameInfo = ((MyGameInfo) group.get(0));
				} else {
					owner.gameInfo = MyGameActivity.buildMyGameInfo(owner.context, owner.gameData);
				}
				// The follow-up runs on the owner's handler rather than on the thread that
				// delivered this result.
				owner.handler.post(new NotifyRunnable(this));
			} else {
				owner.handler.post(new ShowErrorToastRunnable(this));
			}
		} else {
			owner.handler.post(new ShowToastRunnable(this));
		}
	}
}
