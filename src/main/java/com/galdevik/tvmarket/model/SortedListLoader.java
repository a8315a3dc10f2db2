/*
 * A CachedDataTask for a list sorted by NumberDescComparator. Type 1 reads rows by type and counts
 * the whole table as a fallback; other types read every row. deliver stores the error or the
 * wrapped list in CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.Collections;
import java.util.List;

final class SortedListLoader extends CachedDataTask {

    final Integer type;
    final Context context;
    final RequestConfig request;

    SortedListLoader(Integer type, Context context, RequestConfig request) {
        this.type = type;
        this.context = context;
        this.request = request;
    }

    @Override
    public Object convert(Object cache) {
        List sortedItems = (List) cache;
        if (sortedItems != null && !sortedItems.isEmpty()) {
            // Sorts in place, so the list object passed in is reordered; a null or empty list is
            // returned unchanged.
            Collections.sort(sortedItems, new NumberDescComparator(this));
        }
        return sortedItems;
    }

    @Override
    public void deliver(TaskResult error, Object result) {
        List data = (List) result;
        TaskResult ret;
        if (error != null) {
            ret = error;
        } else {
            ret = TaskResult.wrap(context, data);
        }
        CacheStore.storeResult(context, request, ret);
    }

    @Override
    public void fetchRemote() {
        // The remote list comes back through createCallback and is presumably sorted by convert
        // like the cache.
        AppLog.fetchSortedList(context, request, this.createCallback());
    }

    @Override
    public boolean hasData(Object cache) {
        List sortedItems = (List) cache;
        // cache must be non-null, since size() is called on it here.
        CacheStore.logger.log("cache size:" + sortedItems.size());
        final boolean hasData = !sortedItems.isEmpty();
        final boolean isSortedTable = type == 1;
        // for type 1 an empty cache still counts when the table holds rows
        return hasData || (isSortedTable && DaoManager.countRows(context) > 0L);
    }

    @Override
    public Object loadCache() {
        CacheStore.logger.log("get cache info");
        // Type 1 loads only rows of that type; any other type loads all rows.
        if (type == 1) {
            return DaoManager.loadByType(context, type);
        } else {
            return DaoManager.loadAll(context);
        }
    }
}
