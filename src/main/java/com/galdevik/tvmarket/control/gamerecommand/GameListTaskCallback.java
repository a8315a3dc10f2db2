/*
 * Receives the result of a game-list load and routes it to the activity. A non-empty list replaces
 * gameInfos, then triggers gameListHandler's message 0 and state message 9001. An empty or null
 * list, or a non-zero code, sends 9002 or 9003 to the state controller, depending on whether a
 * network is available. A failed onMessage sends 9000.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

/**
 * 获取游戏列表数据回调
 */
final class GameListTaskCallback extends ModelCallback<List<GameInfo>> {

    final NewGameRecommandActivity activity;

    GameListTaskCallback(NewGameRecommandActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(TaskResult<List<GameInfo>> taskResult) {
        int code = taskResult.getCode();
        activity.logger.info("taskResult code:" + code);
        // Only code 0 counts as success; any other code falls through to the network check below.
        if (code == 0) {
            List<GameInfo> gameList = taskResult.getData();
            if (gameList == null || gameList.isEmpty()) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.stateController.getHandler().sendEmptyMessage(
                            9002);
                } else {
                    activity.stateController.getHandler().sendEmptyMessage(
                            9003);
                }
                return;
            }
            activity.logger.info(gameList.toString());
            // Clear followed by addAll replaces the contents in place, so gameListHandler, which
            // reads activity.gameInfos, sees the new games when it handles message 0.
            activity.gameInfos.clear();
            activity.gameInfos.addAll(gameList);
            activity.gameListHandler.sendEmptyMessage(0);
            activity.stateController.getHandler().sendEmptyMessage(
                    9001);
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.stateController.getHandler().sendEmptyMessage(
                        9002);
            } else {
                activity.stateController.getHandler().sendEmptyMessage(
                        9003);
            }
        }
    }

    @Override
    public final void onMessage(String message, boolean isSuccess) {
        // Successful messages are ignored; only failures reach the state handler.
        if (!isSuccess) {
            activity.stateController.getHandler().sendEmptyMessage(
                    9000);
        }
    }

}
