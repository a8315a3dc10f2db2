/*
 * Handles a game-topic response: on code 0 it copies the data into the task result and saves it to
 * the local database, and on any other code it records that code as the error.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameTopicInfoResp;

final class GameTopicInfoCallback extends ApiRequestTask {
    final Context context;

    /**
     * The first Context goes to the base task; the second is kept for the database write.
     */
    GameTopicInfoCallback(Context context, RequestConfig callback, RequestCallback receiver, Context context2) {
        super(context, callback, receiver);
        this.context = context2;
    }

    @Override
    public void onSuccess(Object response) {
        GameTopicInfoResp resp = (GameTopicInfoResp) response;
        AppLog.logger.d(resp.toString());
        int responseCode = resp.getCode();
        if (responseCode == 0) {
            result.setCode(0);
            result.setData(resp.getData());
            DaoManager.saveGameTopicInfos(context, resp.getData());
            return;
        }
        setErrorCode(responseCode);
    }
}
