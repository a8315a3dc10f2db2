/*
 * Loads reward info as a CachedDataTask. fetchRemote hands AppLog the request, together with a
 * callback from createCallback. deliver then stores the outcome in CacheStore under the same
 * RequestConfig. Values pass through convert unchanged, and hasData accepts any non-null response.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.RewardInfoResp;

final class RewardInfoTask extends CachedDataTask {

    final Context context;
    final RequestConfig host;

    RewardInfoTask(final Context context, final RequestConfig host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void fetchRemote() {
        AppLog.requestRewardInfo(context, host, createCallback());
    }

    @Override
    public final void deliver(TaskResult result, Object newValue) {
        RewardInfoResp cacheInfo = (RewardInfoResp)newValue;
        // If no TaskResult is passed, a fresh one is built around the RewardInfoResp, so
        // CacheStore always receives a non-null result.
        final TaskResult finalResult = result != null ? result : TaskResult.of(context, cacheInfo);
        CacheStore.cacheResult(context, host, finalResult);
    }

    @Override
    public final boolean hasData(Object result) {
        RewardInfoResp realResult = (RewardInfoResp) result;
        Long counter = 0L;
        // A null response means no data; any other response counts as data, whatever it contains.
        if (realResult == null) {
            return false;
        }
        return true;
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        // The call logs and then returns null, so this task never supplies a cached value.
        return null;
    }

    @Override
    public final Object convert(Object result) {
        return (RewardInfoResp)result;
    }
}
