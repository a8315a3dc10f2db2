/*
 * Stores a topic's third-party games on code 0. Each game's download entries get the game id, the
 * old game record is deleted, and downloads, games and topic links are saved. The topic from the
 * request is then reset and returned as the result data. Any nonzero code goes to onError.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.ThirdGameInfosFromGameTopicRespBak;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameDownInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameInfo;
import com.galdevik.tvmarket.entity.dao.TopicToGame;

import java.util.ArrayList;
import java.util.List;

final class ThirdGameTopicCallback extends ApiRequestTask {

    final RequestConfig request;
    final Context context;

    /**
     * ctx is used for every DaoManager call; request must hold the GameTopicInfo being loaded.
     */
    ThirdGameTopicCallback(Context context, RequestConfig cache, RequestCallback callback, RequestConfig request, Context ctx) {
        super(context, cache, callback);
        this.request = request;
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object obj) {
        ThirdGameInfosFromGameTopicRespBak resp = (ThirdGameInfosFromGameTopicRespBak) obj;
        AppLog.logger.log(resp.toString());
        int value = resp.getCode();
        switch (value) {
            case 0:
                // resp.getData() must be non-null.
                List<ThirdGameInfo> list = resp.getData().getGames();
                // A null or empty game list still reports code 0 with no data set.
                if (list != null && !list.isEmpty()) {
                    // The request's data is cast to GameTopicInfo and must be one when the list
                    // has games.
                    GameTopicInfo info = (GameTopicInfo) request.getData();
                    List<TopicToGame> topicToGames = new ArrayList<>();
                    List<ThirdGameDownInfo> downInfos = new ArrayList<>();
                    // Counts from 1 in response order, so the second game gets returnOrder 2.
                    int i = 1;
                    for (ThirdGameInfo game : list) {
                        List<ThirdGameDownInfo> gameDownInfos = game.getDownloadInfo();
                        // getDownloadInfo must return a non-null list for each game.
                        for (ThirdGameDownInfo downInfo : gameDownInfos) {
                            downInfo.setGameId(game.getGameId());
                            downInfos.add(downInfo);
                        }

                        // Each game's old record is deleted before the batch saves run.
                        DaoManager.deleteThirdGame(context, game.getGameId());

                        TopicToGame topicToGame = new TopicToGame();
                        topicToGame.setGameId(game.getGameId());
                        // Each link takes its topic id and type from the request's topic, not from
                        // the game.
                        topicToGame.setTopicId(info.getTopicId());
                        topicToGame.setThirdGameInfo(game);
                        topicToGame.setGameTopicInfo(info);
                        topicToGame.setType(info.getType());
                        topicToGame.setReturnOrder(i);
                        topicToGames.add(topicToGame);
                        i++;
                    }
                    // The saves run after the loop, in the order downloads, games, then links.
                    DaoManager.saveThirdGameDownloads(context, downInfos);
                    DaoManager.saveThirdGames(context, list);
                    DaoManager.saveTopicToGames(context, topicToGames);
                    // The reset runs only after all three saves.
                    info.resetTopicToGameList();
                    result.setData(info);
                }

                result.setCode(0);
                break;
            default:
                onError(value);
        }
    }
}
