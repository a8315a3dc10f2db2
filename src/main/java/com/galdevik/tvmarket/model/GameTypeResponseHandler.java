/*
 * Handles a game-type response the way topics are handled. On code 0 it stamps screenshots with
 * game ids, clears each game's stored data, builds type-to-game links numbered from 1 in response
 * order, and saves screenshots, games and links. Unlike the topic handler, the result data is the
 * GameTypeInfo taken from the request's data with its link list reset, and a missing data body
 * gets no separate error code.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameInfoResp;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;
import com.galdevik.tvmarket.entity.dao.TypeToGame;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 处理游戏请求返回的数据保存
 *
 */

final class GameTypeResponseHandler extends ApiRequestTask<GameInfoResp, Object> {

    final Context context;
    final RequestConfig request;

    GameTypeResponseHandler(Context originContext, RequestConfig config, RequestCallback callback, RequestConfig request, Context context) {
        super(originContext, config, callback);
        this.request = request;
        this.context = context;
    }

    @Override
    public final void onSuccess(GameInfoResp resp) {
        /**
         * 返回的时候，遍历结果，生成要保存在数据库的记录
         */
        AppLog.logger.debug(resp.toString());
        int code = resp.getCode();
        // Data is read before the code check but used only when the code is 0.
        List<GameInfo> gameList = resp.getData();
        if (code == 0) {
            if (gameList != null && !gameList.isEmpty()){
                GameTypeInfo gameTypeInfo = (GameTypeInfo) request.getData();
                List<TypeToGame> typeToGameList = new ArrayList<>();
                List<ScreenShotInfo> allScreenList = new ArrayList<>();
                int returnOrder = 1;
                for (GameInfo game : gameList) {
                    // Each game must carry a screenshot list, possibly empty.
                    List<ScreenShotInfo> screenShotInfos = game.getImgs();
                    for (ScreenShotInfo temps : screenShotInfos) {
                        temps.setGameId(game.getGameId());
                        allScreenList.add(temps);
                    }
                    // Clearing happens per game before any save, so the saves below run only after
                    // all old rows for these games are removed.
                    DaoManager.clearGameData(context, game.getGameId());
                    TypeToGame typeToGame = new TypeToGame();
                    typeToGame.setGameId(game.getGameId());
                    typeToGame.setTypeId(gameTypeInfo.getTypeId());
                    typeToGame.setGameInfo(game);
                    typeToGame.setGameTypeInfo(gameTypeInfo);
                    typeToGame.setReturnOrder(returnOrder);
                    typeToGameList.add(typeToGame);
                    returnOrder++;
                }
                DaoManager.saveScreenShots(context, allScreenList);
                DaoManager.saveGames(context, gameList);
                DaoManager.saveTypeToGames(context, typeToGameList);
                /**
                 * 重置以便获取gamelist
                 */
                gameTypeInfo.resetTypeToGameList();
                // The getter's return value is ignored; it is called after the reset and before
                // gameTypeInfo becomes the result data.
                gameTypeInfo.getTypeToGameList();
                result.setData(gameTypeInfo);
            }
            // Code 0 with no games still succeeds, with no data set.
            result.setCode(0);

        } else {
            setErrorCode(code);
        }
    }
}
