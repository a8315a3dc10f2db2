/*
 * Cached-data task for the app config. loadCache returns null, so nothing is read from local
 * storage here. fetchRemote asks AppLog.fetchAppConfig for the config using the task's callback.
 * deliver wraps the response in a TaskResult when none is given and saves it to CacheStore under
 * the config.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.AppConfigResp;
import com.galdevik.tvmarket.model.TaskResult;

final class AppConfigRequest extends CachedDataTask {
    final Context appContext;
    final RequestConfig config;

    AppConfigRequest(Context context, RequestConfig config) {
        appContext = context;
        this.config = config;
    }

    @Override
    public final void deliver(TaskResult cacheResult, Object result) {
        TaskResult loadResult = cacheResult;
        AppConfigResp resp = (AppConfigResp) result;
        if (loadResult == null) {
            loadResult = TaskResult.create(appContext, resp);
        }
        CacheStore.save(appContext, config, loadResult);
    }

    @Override
    public final boolean hasData(Object result) {
        // Any non-null response counts as data.
        return (result != null);
    }

    @Override
    public final Object convert(Object cacheData) {
        return (AppConfigResp) cacheData;
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        return null;
    }

    @Override
    public final void fetchRemote() {
        AppLog.fetchAppConfig(appContext, config, createCallback());
    }
}
