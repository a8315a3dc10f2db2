/*
 * Stores the games of one topic from a server response: each game's download entries are stamped
 * with its game id, the game's old rows are deleted, and a topic-to-game link is built with the
 * topic from the request config and the game's position in the response. Downloads, games and
 * links are then saved, and the links become the result data.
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

final class ThirdGameInfosCallback extends ApiRequestTask {
    final RequestConfig callback;
    final Context context;

    ThirdGameInfosCallback(Context context, RequestConfig callback, RequestCallback callback2, RequestConfig callback3, Context context2) {
        super(context, callback, callback2);
        this.callback = callback3;
        this.context = context2;
    }

    @Override
    public void onSuccess(Object response) {
        ThirdGameInfosFromGameTopicRespBak resp = (ThirdGameInfosFromGameTopicRespBak) response;
        AppLog.logger.d(resp.toString());
        int responseCode = resp.getCode();
        if (responseCode == 0) {
            List<ThirdGameInfo> resultList = resp.getData().getGames();

            if (resultList != null && !resultList.isEmpty()) {
                // The topic comes from the request config's data, which must be a GameTopicInfo.
                GameTopicInfo topicInfo = (GameTopicInfo) this.callback.getData();
                List<TopicToGame> list2 = new ArrayList<>();
                List<ThirdGameDownInfo> infoList = new ArrayList<>();
                // Return order starts at 1, so the first, second and third games get 1, 2 and 3.
                int i = 1;
                for (ThirdGameInfo game : resultList) {
                    List<ThirdGameDownInfo> downInfos = game.getDownloadInfo();
                    for (ThirdGameDownInfo thirdGameDownInfo :downInfos) {
                        thirdGameDownInfo.setGameId(game.getGameId());
                        infoList.add(thirdGameDownInfo);
                    }
                    // Old rows for this game id are removed before the batch saves below.
                    DaoManager.deleteThirdGame(context, game.getGameId());
                    TopicToGame relation = new TopicToGame();
                    relation.setGameId(game.getGameId());
                    relation.setTopicId(topicInfo.getTopicId());
                    relation.setThirdGameInfo(game);
                    relation.setGameTopicInfo(topicInfo);
                    relation.setType(topicInfo.getType());
                    relation.setReturnOrder(i);
                    i++;
                    list2.add(relation);
                }
                DaoManager.saveThirdGameDownInfos(context, infoList);
                DaoManager.saveThirdGames(context, resultList);
                DaoManager.saveTopicToGames(context, list2);
                result.setData(list2);
            }
            // The success code is set even when the game list is null or empty; then no data is
            // set and nothing is saved.
            result.setCode(0);
        } else {
            setErrorCode(responseCode);
        }
    }
}
