/*
 * Handles the game-topic response. On code 0 with games, it tags each game's screenshots with its
 * game id, clears stored data for each game, and builds topic-to-game links in response order. It
 * then saves screenshots, games and links, and sets the links as the result data. The topic comes
 * from the request's data object, which must be a GameTopicInfo, and a non-zero response code goes
 * to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameInfosFromGameTopicRespBak;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;
import com.galdevik.tvmarket.entity.dao.TopicToGame;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 处理游戏请求返回的数据保存
 *
 */
final class GameTopicResponseHandler extends ApiRequestTask<GameInfosFromGameTopicRespBak, Object> {

    final Context context;
    final RequestConfig request;

    GameTopicResponseHandler(Context originContext, RequestConfig config, RequestCallback callback, RequestConfig request, Context context) {
        super(originContext, config, callback);
        this.request = request;
        this.context = context;
    }

    @Override
    public final void onSuccess(GameInfosFromGameTopicRespBak resp) {
        /**
         * 返回的时候，遍历结果，生成要保存在数据库的记录
         */
        AppLog.logger.debug(resp.toString());
        int code = resp.getCode();
        if (code == 0) {
            GameInfosFromGameTopicRespBak.Inner data = resp.getData();
            // Code 0 with no data body becomes error code 6.
            if (data==null){
                setErrorCode(6);
                return;
            }
            List<GameInfo> gameList = data.getGames();
            if (gameList != null && !gameList.isEmpty()){
                GameTopicInfo gameTopicInfo = (GameTopicInfo) request.getData();
                List<TopicToGame> typeToGameList = new ArrayList<>();
                List<ScreenShotInfo> allScreenList = new ArrayList<>();
                // returnOrder is 1-based and follows the server order: games X, Y and Z get links
                // numbered 1, 2 and 3.
                int returnOrder = 1;
                for (GameInfo game : gameList) {
                    List<ScreenShotInfo> screenShotInfos = game.getImgs();
                    // Each game must carry a screenshot list, possibly empty. Its items are
                    // stamped with the owning game id before being saved.
                    for (ScreenShotInfo temps : screenShotInfos) {
                        temps.setGameId(game.getGameId());
                        allScreenList.add(temps);
                    }
                    // All clears run inside the loop, before any save below, so old rows for these
                    // games are removed before the new ones are written.
                    DaoManager.clearGameData(context, game.getGameId());
                    TopicToGame topicToGame = new TopicToGame();
                    topicToGame.setGameId(game.getGameId());
                    topicToGame.setTopicId(gameTopicInfo.getTopicId());
                    topicToGame.setGameInfo(game);
                    topicToGame.setGameTopicInfo(gameTopicInfo);
                    topicToGame.setType(gameTopicInfo.getType());
                    topicToGame.setReturnOrder(returnOrder);
                    typeToGameList.add(topicToGame);
                    returnOrder++;
                }
                DaoManager.saveScreenShots(context, allScreenList);
                DaoManager.saveGames(context, gameList);
                DaoManager.saveTopicToGames(context, typeToGameList);
                result.setData(typeToGameList);
            }
            // An empty or missing game list still ends with code 0, with the result data left
            // unset.
            result.setCode(0);

        } else {
            setErrorCode(code);
        }
    }
}
