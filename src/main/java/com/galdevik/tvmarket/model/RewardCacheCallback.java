/*
 * Cached-data task for reward claim information. loadCache always returns null, which hasData
 * reports as no data, so this task keeps no cached copy. fetchRemote queues the request through
 * AppLog. convert passes the response through unchanged, and deliver saves it as the result.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.ObtainRewardResp;

/**
 * 获取领取奖励信息
 */
final class RewardCacheCallback extends CachedDataTask {

    final Context context;
    final RequestConfig callback;

    RewardCacheCallback(Context context, RequestConfig config) {
        super();
        this.context = context;
        this.callback = config;
    }

    @Override
    public final boolean hasData(Object cacheData) {
        ObtainRewardResp cache = (ObtainRewardResp) cacheData;
        return cache != null;
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        return null;
    }

    @Override
    public final void fetchRemote() {
        // createCallback supplies the listener that feeds the response back into convert and
        // deliver.
        AppLog.enqueueRewardCache(context, callback, createCallback());
    }

    @Override
    public final Object convert(Object remoteData) {
        ObtainRewardResp entity = (ObtainRewardResp) remoteData;
        return entity;
    }

    @Override
    public final void deliver(TaskResult result, Object dataToCache) {
        ObtainRewardResp entity = (ObtainRewardResp) dataToCache;
        if (result == null) {
            // When no error result was produced, the converted entity is wrapped as a success.
            result = TaskResult.success(context,entity);
        }
        CacheStore.save(context, callback, result);
    }

}
