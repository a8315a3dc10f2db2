/*
 * Loads the cached list from DaoManager and passes it through convert unchanged; an empty list
 * counts as a cache miss. The remote fetch goes through AppLog.requestCachedList with the shared
 * dispatcher callback. deliver wraps the list with TaskResult.create only when no result is given,
 * as on the cache path.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import java.util.List;

/**
 * 缓存列表数据的加载
 */
final class CacheInfoLoader extends CachedDataTask<List, List> {

    final Context context;
    final RequestConfig request;

    CacheInfoLoader(Context context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void deliver(TaskResult<List> result, List converted) {
        TaskResult<List> fResult = result == null ?
                TaskResult.create(context, converted) : result;
        CacheStore.deliverResult(context, request, fResult);
    }

    @Override
    public final void fetchRemote() {
        AppLog.requestCachedList(context, request, createCallback());
    }

    @Override
    public final boolean hasData(List data) {
        CacheStore.logger.debug("cache size:" + data.size());
        return !data.isEmpty();
    }

    @Override
    public final List loadCache() {
        CacheStore.logger.debug("get cache info");
        return DaoManager.loadCachedList(context);
    }

    @Override
    public final List convert(List data) {
        return data;
    }
}
