/*
 * A CachedDataTask for a single Long value. CacheStore2 provides the cached copy,
 * AppLog.requestLongData fetches it remotely, and deliver stores the outcome in CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

final class LongCacheLoader extends CachedDataTask {

    final Context context;
    final RequestConfig request;

    LongCacheLoader(Context context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public boolean hasData(Object cache) {
        // Ignores the passed cache and asks CacheStore2 directly.
        return CacheStore2.hasCache();
    }

    @Override
    public Object loadCache() {
        CacheStore.logger.log("get cache info");
        return CacheStore2.getCache();
    }

    @Override
    public void fetchRemote() {
        AppLog.requestLongData(context, request, this.createCallback());
    }

    @Override
    public Object convert(Object cache) {
        // Anything other than a Long, or null, throws a ClassCastException here.
        return (Long) cache;
    }

    @Override
    public void deliver(TaskResult error, Object result) {
        Long data = (Long) result;
        TaskResult ret;
        if (error != null) {
            // An error is stored as-is, and the Long is ignored.
            ret = error;
        } else {
            ret = TaskResult.wrap(context, data);
        }
        CacheStore.storeResult(context, request, ret);
    }
}
