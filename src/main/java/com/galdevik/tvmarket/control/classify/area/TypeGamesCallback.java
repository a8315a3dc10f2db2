/*
 * Handles the result of a game-type request for the activity held by GameAreaLoader. A code of 0
 * with a non-empty game list replaces the activity's allGames, sends message 0 to uiHandler so the
 * list is shown, sends 9001 to the loading view's handler and sets hasGames. Every other case, a
 * nonzero code, null data or a null or empty list, clears hasGames and sends 9002 if the network
 * is available, otherwise 9003.
 */
package com.galdevik.tvmarket.control.classify.area;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.entity.dao.TypeToGame;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class TypeGamesCallback extends ModelCallback<GameTypeInfo> {
	final GameAreaLoader loader;

	TypeGamesCallback(GameAreaLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public void onResult(TaskResult<GameTypeInfo> taskResult) {
		int code = taskResult.getCode();
		this.loader.activity.logger2.debug("taskResult code:" + code);
		if (code == 0) {
			GameTypeInfo gameTypeInfo = taskResult.getData();
			if (gameTypeInfo != null) {
				List<TypeToGame> gameInfos = gameTypeInfo.getTypeToGameList();
				if (gameInfos != null && !gameInfos.isEmpty()) {
					this.loader.activity.logger2
							.info("从网络获取到的【" + gameTypeInfo.getName() + "】分类下的游戏 ");
					for (TypeToGame type : gameInfos) {
						this.loader.activity.logger2.debug("游戏名称:"
								+ type.getGameInfo().getGameName());
					}
					// The list is refilled in place, so any holder of the activity's allGames
					// reference sees the new games.
					this.loader.activity.allGames.clear();
					this.loader.activity.allGames.addAll(gameInfos);
					// Sent only after allGames is filled, because the handler reads allGames when
					// it runs.
					this.loader.activity.uiHandler.sendEmptyMessage(0);
					this.loader.activity.loadingView.getHandler().sendEmptyMessage(9001);
					this.loader.activity.hasGames = true;
				} else {
					this.loader.activity.hasGames = false;
					if (NetworkUtils.isNetworkAvailable(this.loader.activity)) {
						this.loader.activity.loadingView.getHandler().sendEmptyMessage(9002);
					} else {
						this.loader.activity.loadingView.getHandler().sendEmptyMessage(9003);
					}
				}
			} else {
				this.loader.activity.hasGames = false;
				if (NetworkUtils.isNetworkAvailable(this.loader.activity)) {
					this.loader.activity.loadingView.getHandler().sendEmptyMessage(9002);
				} else {
					this.loader.activity.loadingView.getHandler().sendEmptyMessage(9003);
				}
			}
		} else {
			this.loader.activity.hasGames = false;
			if (NetworkUtils.isNetworkAvailable(this.loader.activity)) {
				this.loader.activity.loadingView.getHandler().sendEmptyMessage(9002);
			} else {
				this.loader.activity.loadingView.getHandler().sendEmptyMessage(9003);
			}
		}
	}

}
