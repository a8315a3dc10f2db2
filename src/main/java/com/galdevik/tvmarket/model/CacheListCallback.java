/*
 * Loads a list cached under cacheKey from DaoManager, treats it as usable only when it is
 * non-empty, fetches remotely through AppLog using the base task's createCallback(), and saves the
 * delivered TaskResult to CacheStore for the RequestConfig it holds.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import java.util.List;

/**
 * 获取缓存数据的回调。
 */
final class CacheListCallback extends CachedDataTask {

    final RequestConfig callback;
    final Context context;
    final String cacheKey;

    CacheListCallback(Context context, String cacheKey, RequestConfig orig) {
        this.context = context;
        this.cacheKey = cacheKey;
        callback = orig;
    }

    @Override
    public final Object convert(Object cache) {
        return (List) cache;
    }

    @Override
    public final void deliver(TaskResult result, Object resultData) {
        List cacheList = (List) resultData;
        // With no result given, the list is wrapped by TaskResult.wrap; a given result is saved as
        // is and resultData is ignored.
        TaskResult ret = result == null ? TaskResult.wrap(context, cacheList) : result;
        CacheStore.saveResult(context, callback, ret);
    }

    @Override
    public final void fetchRemote() {
        AppLog.fetchWithCache(context, callback, createCallback());
    }

    @Override
    public final boolean hasData(Object cache) {
        List cacheList = (List) cache;
        CacheStore.logger.log("cache size:" + cacheList.size());
        return !cacheList.isEmpty();
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        return DaoManager.getCacheInfo(context, cacheKey);
    }
}
