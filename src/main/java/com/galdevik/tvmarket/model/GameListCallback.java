/*
 * Stores a game list on code 0. Each screenshot gets its game's id, each game's old record is
 * deleted, and then screenshots, games and ordering links are saved in batches, with the list set
 * as the result data. Any nonzero code goes to onError.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameInfoResp;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.NewUploadToGame;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;

import java.util.ArrayList;
import java.util.List;

final class GameListCallback extends ApiRequestTask {

    final Context context;

    /**
     * ctx, not the superclass Context, is used for every DaoManager call.
     */
    GameListCallback(Context context, RequestConfig cache, RequestCallback callback, Context ctx) {
        super(context, cache, callback);
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object obj) {
        GameInfoResp resp = (GameInfoResp) obj;
        AppLog.logger.log(resp.toString());
        int value = resp.getCode();
        switch (value) {
            case 0:
                List<GameInfo> list = resp.getData();
                // A null or empty list still reports code 0 but leaves the result data unset.
                if (list != null && list.size() > 0) {
                    List<NewUploadToGame> upToGames = new ArrayList<>();
                    List<ScreenShotInfo> shotInfos = new ArrayList<>();
                    // Counts from 1 in response order, so the first game gets returnOrder 1 and
                    // the third gets 3.
                    int i = 1;
                    for (GameInfo game : list) {
                        List<ScreenShotInfo> gameShots = game.getImgs();
                        // getImgs must return a non-null list for every game.
                        for (ScreenShotInfo shot : gameShots) {
                            shot.setGameId(game.getGameId());
                            shotInfos.add(shot);
                        }

                        // The deletion happens inside the loop, before any of the batch saves
                        // below run.
                        DaoManager.deleteGame(context, game.getGameId());

                        NewUploadToGame upToGame = new NewUploadToGame();
                        upToGame.setGameId(game.getGameId());
                        upToGame.setGameInfo(game);
                        upToGame.setReturnOrder(i);
                        upToGames.add(upToGame);
                        i++;
                    }
                    // The batch saves run only after the whole list is processed, in the order
                    // screenshots, games, then links.
                    DaoManager.saveScreenShots(context, shotInfos);
                    DaoManager.saveGameInfos(context, list);
                    DaoManager.saveUploadToGames(context, upToGames);
                    result.setData(list);
                }

                result.setCode(0);
                break;
            default:
                onError(value);
        }
    }

}
