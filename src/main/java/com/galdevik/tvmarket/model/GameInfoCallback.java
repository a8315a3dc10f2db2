/*
 * On a successful GameInfoResp, stores each returned game in the local database with its
 * screenshots and a ranking entry, then sets the game list as result data. The ranking type is
 * read from the RequestConfig's data, and the order of games in the response becomes the ranking
 * order, starting at 1.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameInfoResp;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameRanking;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;

import java.util.ArrayList;
import java.util.List;

final class GameInfoCallback extends ApiRequestTask {

    final RequestConfig callBack;
    final Context context;

    /**
     * callBack is taken from orig, not task, and context1 is the context used for the database
     * writes.
     */
    GameInfoCallback(Context context, RequestConfig task,
                     RequestCallback callback, RequestConfig orig, Context context1) {
        super(context, task, callback);
        callBack = orig;
        this.context = context1;
    }

    @Override
    public final void onSuccess(Object respData) {
        GameInfoResp respDataObj = (GameInfoResp) respData;
        AppLog.logger.log(respDataObj.toString());
        int code = respDataObj.getCode();
        if (code == 0) {
            List<GameInfo> infos = respDataObj.getData();
            if (infos != null && infos.size() > 0) {
                // The RequestConfig data must be an Integer, or this cast throws
                // ClassCastException.
                Integer type = (Integer) callBack.getData();
                List<GameRanking> rankings = new ArrayList<>();
                List<ScreenShotInfo> snaps = new ArrayList<>();
                int orderId = 1;
                for (GameInfo info : infos) {
                    List<ScreenShotInfo> imgs = info.getImgs();
                    // Each game needs a non-null image list; every screenshot is tagged with its
                    // game's id before saving.
                    for (ScreenShotInfo snap : imgs) {
                        snap.setGameId(info.getGameId());
                        snaps.add(snap);
                    }
                    // Stored data for this game id is deleted first, so the save below replaces
                    // it.
                    DaoManager.deleteGameInfo(context, info.getGameId());
                    GameRanking ranking = new GameRanking();
                    ranking.setGameId(info.getGameId());
                    ranking.setType(type);
                    ranking.setGameInfo(info);
                    // Example: three games get return orders 1, 2 and 3.
                    ranking.setReturnOrder(orderId++);
                    rankings.add(ranking);
                }
                // All three saves happen after the loop, screenshots first, then games, then
                // rankings.
                DaoManager.saveScreenShots(context, snaps);
                DaoManager.saveGameInfos(context, infos);
                DaoManager.saveGameRankings(context, rankings);
                result.setData(infos);
            }
            // Code 0 is set even for a null or empty list, in which case no data is set and
            // nothing is written.
            result.setCode(0);
        } else {
            setErrorCode(code);
        }
    }
}
