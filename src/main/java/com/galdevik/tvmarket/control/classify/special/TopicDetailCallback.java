/*
 * Receives the result of the game-list request that loadTopicGames makes for an uncached topic. A
 * successful result with games replaces activity.topicToGames and posts message 2, but only if the
 * load was not cancelled in the meantime. Any other outcome posts 9002 when the network is
 * available and 9003 when it is not. All messages go to the activity's handler.
 */
package com.galdevik.tvmarket.control.classify.special;

import android.view.View;

import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.TopicToGame;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class TopicDetailCallback extends ModelCallback<GameTopicInfo> {
    final GameSpecialActivity activity;

    TopicDetailCallback(GameSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(TaskResult<GameTopicInfo> resultTask) {
        int code = resultTask.getCode();
        this.activity.logger3.debug("taskResult code:" + code);
        if (code == 0) {
            GameTopicInfo topicInfo = resultTask.getData();
            if (topicInfo != null) {
                List<TopicToGame> topicToGames = topicInfo
                        .getTopicToGameList();
                if (topicToGames == null || topicToGames.isEmpty()) {
                    // Every failure path leaves loadState at 1, so a later Back press in the game
                    // view still marks it cancelled and posts message 3.
                    this.activity.loadState = 1;
                    if (NetworkUtils.isNetworkAvailable(this.activity))
                        this.activity.handler.sendEmptyMessage(9002);
                    else {
                        this.activity.loadState = 1;
                        this.activity.handler.sendEmptyMessage(9003);
                    }
                } else {
                    this.activity.logger3.info("从网络获取到的【" + topicInfo.getName() + "】专题下的游戏 ");
                    this.activity.topicToGames.clear();
                    for (TopicToGame topicToGame : topicToGames) {
                        // Entries of type 1 must carry a GameInfo and all others a third-party
                        // info, or logging them fails.
                        if (topicToGame.getType().intValue() == 1) {
                            this.activity.logger3.debug(new StringBuilder()
                                    .append("版权游戏名称:")
                                    .append(topicToGame.getGameInfo().getGameName()).toString());
                        } else
                            this.activity.logger3.debug(new StringBuilder()
                                    .append("第三方游戏名称:")
                                    .append(topicToGame.getThirdGameInfo().getGameName()).toString());
                    }
                    // loadState is 2 if Back was pressed while the request ran. The fetched games
                    // are then discarded and nothing is posted, and since topicToGames was already
                    // cleared above, it stays empty.
                    if (this.activity.loadState == 1) {
                        this.activity.loadState = 0;
                        this.activity.topicToGames.addAll(topicToGames);
                        this.activity.handler.sendEmptyMessage(2);
                    }
                }
            } else {
                this.activity.loadState = 1;
                if (NetworkUtils.isNetworkAvailable(this.activity))
                    this.activity.handler.sendEmptyMessage(9002);
                else {
                    this.activity.loadState = 1;
                    this.activity.handler.sendEmptyMessage(9003);
                }
            }
        } else {
            this.activity.loadState = 1;
            if (NetworkUtils.isNetworkAvailable(this.activity))
                this.activity.handler.sendEmptyMessage(9002);
            else {
                this.activity.loadState = 1;
                this.activity.handler.sendEmptyMessage(9003);
            }
        }
    }

    @Override
    public final void onMessage(String message, boolean isOnline) {
        // Only offline notices are acted on: the game grid is hidden and 9000 is posted. Online
        // messages are ignored.
        if (!isOnline) {
            this.activity.gameGrid.setVisibility(View.INVISIBLE);
            this.activity.handler.sendEmptyMessage(9000);
        }
    }
}
