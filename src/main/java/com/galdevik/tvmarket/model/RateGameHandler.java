/*
 * Handles a game rating response. On code 0 it saves a score record built from the original rating
 * request, registers the score with UserTaskManager, and sets result code 0 with data "OK". Other
 * codes go to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.RateGameReq;
import com.galdevik.tvmarket.entity.RateGameResp;
import com.galdevik.tvmarket.entity.dao.GameScoreRecordInfo;
import com.galdevik.tvmarket.model.task.UserTaskManager;

/**
 *
 * 处理游戏评分请求返回的数据保存
 *
 */

final class RateGameHandler extends ApiRequestTask<RateGameResp, Object> {
    final RateGameReq rateRequest;
    final Context context;

    RateGameHandler(Context originContext, RequestConfig config, RequestCallback callback, RateGameReq request, Context context) {
        super(originContext, config, callback);
        this.rateRequest = request;
        this.context = context;
    }

    @Override
    public final void onSuccess(RateGameResp resp) {
        /**
         * 评分成功后保存评分记录
         */
        AppLog.log(resp.toString());
        int code = resp.getCode();
        if (code == 0) {
            GameScoreRecordInfo scoreInfo = new GameScoreRecordInfo();
            scoreInfo.setGameId(rateRequest.getGameId());
            scoreInfo.setUserId(rateRequest.getUserId());
            scoreInfo.setScore(rateRequest.getScore());
            DaoManager.saveGameScore(context,scoreInfo);
            // The request's user id must be a decimal integer string, since Integer.parseInt
            // throws NumberFormatException otherwise. By this point the score record above has
            // already been saved.
            UserTaskManager.addGameScoreIfAbsent(context, rateRequest.getGameId(), Integer.parseInt(rateRequest.getUserId()), rateRequest.getScore(),0L,0L);
            result.setCode(0);
            result.setData("OK");
        } else {
            setErrorCode(code);
        }
    }
}
