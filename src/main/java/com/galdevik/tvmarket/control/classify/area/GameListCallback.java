/*
 * Turns the type list answer into one chosen type for GameAreaActivity: it stores the type in
 * activity.gameTypeInfo and starts GameAreaLoader. Otherwise it tells the loading view which
 * failure occurred.
 */
package com.galdevik.tvmarket.control.classify.area;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.Collections;
import java.util.List;

/**
 * Receives the game types, picks the one at the position the classify tab was opened with (types
 * sorted as the tab shows them) and loads its games.
 */
final class GameListCallback extends ModelCallback<List<GameTypeInfo>> {
	final GameAreaActivity activity;
	final int position;

	GameListCallback(GameAreaActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onResult(TaskResult<List<GameTypeInfo>> taskResult) {
		activity.logger2.debug("taskResult code:" + taskResult.getCode());
		List<GameTypeInfo> types = taskResult.getData();
		// A type is picked only for code 0, a non-null list and a position below the list's size;
		// the sort reorders the answer list in place. With 3 types, position 2 picks the third
		// after sorting. Position 3 falls to the failure branch, which sends 9002 when the network
		// is up and 9003 when it is not.
		if (taskResult.getCode() == 0 && types != null && position < types.size()) {
			Collections.sort(types, activity.orderComparator);
			activity.gameTypeInfo = types.get(position);
			new GameAreaLoader(activity).load(activity.gameTypeInfo);
		} else if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.loadingView.getLoadingHandler().sendEmptyMessage(9002);
		} else {
			activity.loadingView.getLoadingHandler().sendEmptyMessage(9003);
		}
	}
}
