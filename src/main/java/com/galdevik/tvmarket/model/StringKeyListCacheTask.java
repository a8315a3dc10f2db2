/*
 * Loads the list stored under a string key from the database, treats any non-empty list as cached,
 * passes it through unchanged and delivers it via CacheStore; fetchRemote starts the server
 * request with a callback from createCallback.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class StringKeyListCacheTask extends CachedDataTask {
    final Context context;
    final RequestConfig callback;
    final String key;

    StringKeyListCacheTask(Context context, String key, RequestConfig callback) {
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public Object loadCache() {
        CacheStore.logger.d("get cache info");
        return DaoManager.loadKeyList(context, key);
    }

    @Override
    public boolean hasData(Object cachedData) {
        // cachedData must be a non-null List, because its size is read for the log line.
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
        // When no result object is supplied, one is built from the list before delivery.
        if (taskResult == null) {
            taskResult = TaskResult.of(context, list);
        }
        CacheStore.deliver(context, callback, taskResult);
    }

    @Override
    public void fetchRemote() {
        AppLog.fetchStringKeyList(context, callback, createCallback());
    }
}
