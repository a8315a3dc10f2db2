/*
 * List cache task keyed by typeId: reads cached rows with DaoManager.getTypeList, treats only a
 * non-empty list as usable, fetches remotely with AppLog.fetchTypeWithCache, and saves the
 * delivered result to CacheStore under its RequestConfig.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import java.util.List;

/**
 * 获取缓存数据的回调。
 */
final class TypedCacheCallback extends CachedDataTask {

    final Context context;
    final Integer typeId;
    final RequestConfig callback;

    TypedCacheCallback(Context context, Integer typeId, RequestConfig orig) {
        this.context = context;
        this.typeId = typeId;
        callback = orig;
    }

    @Override
    public final Object convert(Object cache) {
        return (List) cache;
    }

    @Override
    public final void deliver(TaskResult result, Object resultData) {
        List cacheList = (List) resultData;
        // resultData is used only when result is null, in which case TaskResult.wrap wraps it.
        TaskResult ret = result == null ? TaskResult.wrap(context, cacheList) : result;
        CacheStore.saveResult(context, callback, ret);
    }

    @Override
    public final void fetchRemote() {
        AppLog.fetchTypeWithCache(context, callback, createCallback());
    }

    @Override
    public final boolean hasData(Object cache) {
        List cacheList = (List) cache;
        CacheStore.logger.log("cache size:" + cacheList.size());
        // Zero entries means the cache is treated as empty.
        return !cacheList.isEmpty();
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        return DaoManager.getTypeList(context, typeId);
    }
}
