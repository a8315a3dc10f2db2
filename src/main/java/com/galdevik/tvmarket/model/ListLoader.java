/*
 * A CachedDataTask for the update-interface list. The cache comes from DaoManager, the remote
 * fetch goes through AppLog.requestUpdateInterfaces, and deliver stores either the error or the
 * wrapped list in CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.UpdateInterfaceReq;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class ListLoader extends CachedDataTask {

    final Context context;
    final RequestConfig request;

    ListLoader(Context context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public boolean hasData(Object cache) {
        List infos = (List) cache;
        // A null cache is never data, and a list with one or more items always is.
        boolean hasData = infos != null && infos.size() > 0;
        if (!hasData && infos != null) {
            // An empty, non-null list still counts as data when isUpdateCacheStale returns false.
            hasData = !DaoManager.isUpdateCacheStale(context);
        }
        return hasData;
    }

    @Override
    public Object loadCache() {
        CacheStore.logger.log("get cache info");
        return DaoManager.loadUpdateInterfaces(context);
    }

    @Override
    public void fetchRemote() {
        // No request body is passed; the null is cast to UpdateInterfaceReq to pick the parameter
        // type.
        AppLog.requestUpdateInterfaces(context, request, (UpdateInterfaceReq) null, this.createCallback());
    }

    @Override
    public Object convert(Object cache) {
        return (List) cache;
    }

    @Override
    public void deliver(TaskResult error, Object result) {
        List data = (List) result;
        TaskResult ret;
        if (error != null) {
            // With an error, the error itself is stored and the list is ignored.
            ret = error;
        } else {
            ret = TaskResult.wrap(context, data);
        }
        CacheStore.storeResult(context, request, ret);
    }
}
