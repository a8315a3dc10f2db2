/*
 * Stores one page of games for a game type. For each game, its screenshots are tagged with its id
 * and collected, its old screenshots are deleted, and a TypeToGame link is built with the type
 * from typeConfig and a running order. Screenshots, games, then links are inserted in batches, and
 * the links become the result data. A zero code with an empty list still reports success with no
 * data set, and any other code goes to setErrorCode.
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

final class GameInfoRequest extends ApiRequestTask {
    /**
     * A separate config whose data must be a GameTypeInfo; its type id is put on every link.
     */
    final RequestConfig typeConfig;
    final Context appContext;

    GameInfoRequest(Context context, RequestConfig config, RequestCallback callback,
                    RequestConfig typeConfig, Context appContext) {
        super(context, config, callback);
        this.typeConfig = typeConfig;
        this.appContext = appContext;
    }

    @Override
    public final void onSuccess(Object t) {
        GameInfoResp resp = (GameInfoResp) t;
        AppLog.logger.log(resp.toString());
        int code = resp.getCode();
        List<GameInfo> info = resp.getData();
        if (code == 0) {
            if (info != null && info.size() > 0) {
                GameTypeInfo typeInfo = (GameTypeInfo) typeConfig.getData();
                List<TypeToGame> typeToGames = new ArrayList<>();
                List<ScreenShotInfo> shots = new ArrayList<>();
                // The order counts across all games in the response starting at 1, so the third
                // game gets 3.
                int order = 1;
                for (GameInfo ginfo : info) {
                    List<ScreenShotInfo> ss = ginfo.getImgs();
                    for (ScreenShotInfo shot : ss) {
                        shot.setGameId(ginfo.getGameId());
                        shots.add(shot);
                    }
                    // The per-game delete runs before the batch insert below, so a game's
                    // screenshots are replaced rather than added to.
                    DaoManager.deleteScreenShots(appContext, ginfo.getGameId());
                    TypeToGame game = new TypeToGame();
                    game.setGameId(ginfo.getGameId());
                    game.setTypeId(typeInfo.getTypeId());
                    game.setGameInfo(ginfo);
                    game.setGameTypeInfo(typeInfo);
                    game.setReturnOrder(order);
                    order++;
                    typeToGames.add(game);
                }
                DaoManager.insertScreenShots(appContext, shots);
                DaoManager.insertGames(appContext, info);
                DaoManager.insertTypeToGames(appContext, typeToGames);
                result.setData(typeToGames);
            }
            // This is set for an empty list too, so the caller sees success without new data.
            result.setCode(0);
        } else {
            setErrorCode(code);
        }
    }
}
