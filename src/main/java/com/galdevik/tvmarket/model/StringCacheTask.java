/*
 * Cached-data task for the server id. loadCache reads "ServerId" from PrefStore, hasData accepts
 * it only when the stored "AtetId" is also non-empty, fetchRemote sends the stored request, and
 * deliver hands a TaskResult to CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.model.TaskResult;

final class StringCacheTask extends CachedDataTask {
    final Context context;

    final RequestConfig request;

    StringCacheTask(
            Context context,
            RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void fetchRemote() {
        // Unlike ListCacheTask, no callback is passed here.
        AppLog.request(context,
                request);
    }

    @Override
    public final boolean hasData(Object data) {
        // Example: ServerId "abc" with AtetId "" gives false, so a missing atetId makes the cache
        // miss even when a server id is stored.
        boolean hasData = !TextUtils.isEmpty((String) data)
                && !TextUtils.isEmpty((String) PrefStore
                .getValue(context, "AtetId", ""));
        return hasData;
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.info("get cache info");

        // The "" default makes a missing key read as empty, which hasData rejects.
        return  (String) PrefStore
                .getValue(context, "ServerId", "");
    }

    @Override
    public final void deliver(TaskResult taskResult,
                           Object data) {
        String serverId = (String) data;
        TaskResult deliverResult;
        // With no result given, one is built from the cached server id; otherwise the given result
        // is delivered and data is ignored.
        if (taskResult == null) {
            deliverResult = TaskResult.create(
                    context, serverId);
        } else {
            deliverResult = taskResult;
        }
        CacheStore.deliverResult(
                context, request, deliverResult);
    }

    @Override
    public final Object convert(Object data) {
        return (String) data;
    }
}
