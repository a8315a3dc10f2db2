/*
 * Loads the cached activity list for a type, decides whether that cache counts as present, sorts
 * it by descending activity number and hands results to CacheStore.deliver; fetchRemote requests
 * the list from the server.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.Collections;
import java.util.List;

final class SortedListCacheTask extends CachedDataTask {
    final Context context;
    final RequestConfig callback;
    final Integer type;

    SortedListCacheTask(Integer type, Context context, RequestConfig callback) {
        this.type = type;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object loadCache() {
        CacheStore.logger.d("get cache info");
        // Type 1 is read through queryByType and any other type through loadActivities; type is
        // unboxed, so it must not be null.
        return type.intValue() == 1 ? DaoManager.queryByType(context, type.intValue()) : DaoManager.loadActivities(context, type);
    }

    @Override
    public boolean hasData(Object cachedData) {
        boolean flag = false;
        List list = (List) cachedData;
        CacheStore.logger.d("cache size:" + list.size());
        if (!list.isEmpty()) {
            flag = true;
        } else if (this.type.intValue() == 1 && DaoManager.countAll(context) > 0) {
            flag = true;
        }
        return flag;
    }

    @Override
    public Object convert(Object result) {
        List list = (List) result;
        // Null or empty lists are returned unchanged; otherwise the given list is sorted in place
        // and returned.
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new ActNumberComparator(this));
        }
        return list;
    }

    @Override
    public void deliver(TaskResult taskResult, Object result) {
        List list = (List) result;
        if (taskResult == null) {
            taskResult = TaskResult.of(context, list);
        }
        CacheStore.deliver(context, callback, taskResult);
    }

    @Override
    public void fetchRemote() {
        AppLog.fetchSortedList(context, callback, createCallback());
    }
}
