/*
 * Cached-data task for rating a game: its cache value is the constant string OK, and hasData asks
 * the database whether this user has already rated this game. Results go to CacheStore.deliver,
 * and fetchRemote sends the rating request.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.RateGameReq;
import com.galdevik.tvmarket.model.TaskResult;

final class RateGameTask extends CachedDataTask {
    final Context context;
    final RequestConfig callback;
    final RateGameReq req;

    RateGameTask(Context context, RateGameReq req, RequestConfig callback) {
        this.context = context;
        this.req = req;
        this.callback = callback;
    }

    @Override
    public Object loadCache() {
        return "OK";
    }

    @Override
    public Object convert(Object result) {
        return (String) result;
    }

    @Override
    public boolean hasData(Object cachedData) {
        // Ignores cachedData; the answer depends only on the game id and user id in the request.
        return DaoManager.hasRated(context, req.getGameId(), req.getUserId());
    }

    @Override
    public void deliver(TaskResult taskResult, Object result) {
        String str = (String) result;
        if (taskResult == null) {
            taskResult = TaskResult.of(context, str);
        }
        CacheStore.deliver(context, callback, taskResult);
    }

    @Override
    public void fetchRemote() {
        AppLog.rateGame(context, callback, createCallback());
    }
}
