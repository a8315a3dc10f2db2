/*
 * Stores third-party game records. Each game's download entries are tagged with its game id and
 * gathered into one list, and that game's old download rows are deleted. All downloads, then all
 * games, are inserted in batches, and the game list becomes the result data. A zero code reports
 * success even for an empty list, and any other code goes to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.ThirdGameInfoResp;
import com.galdevik.tvmarket.entity.dao.ThirdGameDownInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameInfo;

import java.util.ArrayList;
import java.util.List;

final class ThirdGameRequest extends ApiRequestTask {
    final Context appContext;

    ThirdGameRequest(Context context, RequestConfig config, RequestCallback callback,
                    Context appContext) {
        super(context, config, callback);
        this.appContext = appContext;
    }

    @Override
    public final void onSuccess(Object t) {
        ThirdGameInfoResp resp = (ThirdGameInfoResp) t;
        AppLog.logger.log(resp.toString());
        int code = resp.getCode();
        if (code == 0) {
            List<ThirdGameInfo> info = resp.getData();
            if (info != null && info.size() > 0) {
                List<ThirdGameDownInfo> shots = new ArrayList<>();
                for (ThirdGameInfo ginfo : info) {
                    List<ThirdGameDownInfo> ss = ginfo.getDownloadInfo();
                    for (ThirdGameDownInfo shot : ss) {
                        shot.setGameId(ginfo.getGameId());
                        shots.add(shot);
                    }
                    // Deleting per game before the single insert below means a game's downloads
                    // are replaced, not appended.
                    DaoManager.deleteThirdGameDownloads(appContext, ginfo.getGameId());
                }
                // Downloads are inserted before the games that own them.
                DaoManager.insertThirdGameDownloads(appContext, shots);
                DaoManager.insertThirdGames(appContext, info);
                result.setData(info);
            }
            result.setCode(0);
        } else {
            setErrorCode(code);
        }
    }
}
