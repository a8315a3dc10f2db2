/*
 * Reads the top list from the database, treats a non-empty list as cached, passes it through
 * unchanged and delivers it via CacheStore; fetchRemote requests the list from the server with a
 * callback from createCallback.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class TopListCacheTask extends CachedDataTask {
    final Context context;
    final RequestConfig callback;

    TopListCacheTask(Context context, RequestConfig callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object loadCache() {
        CacheStore.logger.d("get cache info");
        return DaoManager.queryTopList(context, 1000000);
    }

    @Override
    public boolean hasData(Object cachedData) {
        // The cached object must be a List; it is cast without a check.
        List list = (List) cachedData;
        CacheStore.logger.d("cache size:" + list.size());
        return !list.isEmpty();
    }

    @Override
    public Object convert(Object result) {
        return (List) result;
    }

    @Override
    public void deliver(TaskResult taskResult, Object result) {
        List list = (List) result;
        // A result object is built from the list only when none is supplied.
        if (taskResult == null) {
            taskResult = TaskResult.of(context, list);
        }
        CacheStore.deliver(context, callback, taskResult);
    }

    @Override
    public void fetchRemote() {
        AppLog.fetchTopList(context, callback, createCallback());
    }
}
