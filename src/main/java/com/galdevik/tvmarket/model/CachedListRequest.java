/*
 * Cached-data task for one list, identified by key. loadCache reads the stored list through
 * DaoManager, and hasData accepts it only when it is not empty. fetchRemote requests the list
 * through AppLog.fetchList. deliver builds a TaskResult from the list when none is given and saves
 * it with CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class CachedListRequest extends CachedDataTask {
    final Context appContext;
    final String key;
    final RequestConfig config;

    CachedListRequest(Context context, String key, RequestConfig config) {
        appContext = context;
        this.key = key;
        this.config = config;
    }

    @Override
    public final void deliver(TaskResult cacheResult, Object result) {
        TaskResult loadResult = cacheResult;
        List resultInfo = (List) result;
        if (loadResult == null) {
            loadResult = TaskResult.create(appContext, resultInfo);
        }
        CacheStore.save(appContext, config, loadResult);
    }

    @Override
    public final boolean hasData(Object result) {
        // Expects a non-null List; a null here throws at size(), and an empty list means no usable
        // cache.
        List data = (List) result;
        CacheStore.logger.log("cache size:" + data.size());
        return !data.isEmpty();
    }

    @Override
    public final Object convert(Object cacheData) {
        return (List) cacheData;
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        return DaoManager.queryCachedList(appContext, key);
    }

    @Override
    public final void fetchRemote() {
        AppLog.fetchList(appContext, config, createCallback());
    }
}
