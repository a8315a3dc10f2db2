/*
 * Cached-data task for list results. loadCache reads all rows through DaoManager, hasData counts a
 * non-empty list as a cache hit, fetchRemote sends the stored RequestConfig with a callback, and
 * deliver hands a TaskResult for that same request to CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class ListCacheTask extends CachedDataTask {
    final Context context;

    final RequestConfig request;

    ListCacheTask(
            Context context,
            RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void fetchRemote() {
        AppLog.requestWithCallback(context,
                request, createCallback());
    }

    @Override
    public final boolean hasData(Object data) {
        // The cast means data must be a List; a null here throws on size().
        List<?> dataList = (List<?>) data;
        CacheStore.logger
                .info("cache size:"
                        + dataList.size());
        return !dataList.isEmpty();
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.info("get cache info");
        return DaoManager
                .queryAll(context);
    }

    @Override
    public final void deliver(TaskResult taskResult,
                           Object data) {
        List list = (List) data;
        TaskResult deliverResult;
        // With no result given, one is built from the cached list with TaskResult.create;
        // otherwise the given result is passed on unchanged and data is ignored.
        if (taskResult == null) {
            deliverResult = TaskResult.create(
                    context, list);
        } else {
            deliverResult = taskResult;
        }
        CacheStore.deliverResult(
                context, request, deliverResult);
    }

    @Override
    public final Object convert(Object data) {
        return (List) data;
    }
}
