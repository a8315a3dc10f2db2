/*
 * A CachedDataTask for the goods-left count that has no local copy. Data is fetched with
 * AppLog.requestGoodsLeftCount. deliver stores either the error or the wrapped info in CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GoodsLeftCountResp;
import com.galdevik.tvmarket.model.TaskResult;

final class GoodsLeftCountLoader extends CachedDataTask {

    final Context context;
    final RequestConfig request;

    GoodsLeftCountLoader(Context context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public boolean hasData(Object cache) {
        GoodsLeftCountResp.GoodsLeftCountInfo left = (GoodsLeftCountResp.GoodsLeftCountInfo) cache;
        // True only for a non-null info object.
        return left != null;
    }

    @Override
    public Object loadCache() {
        CacheStore.logger.log("get cache info");
        // Always null, so hasData is false for anything this returns.
        return null;
    }

    @Override
    public void fetchRemote() {
        AppLog.requestGoodsLeftCount(context, request, this.createCallback());
    }

    @Override
    public Object convert(Object cache) {
        return (GoodsLeftCountResp.GoodsLeftCountInfo) cache;
    }

    @Override
    public void deliver(TaskResult error, Object result) {
        GoodsLeftCountResp.GoodsLeftCountInfo data = (GoodsLeftCountResp.GoodsLeftCountInfo) result;
        TaskResult ret;
        // An error wins; the result argument is then ignored.
        if (error != null) {
            ret = error;
        } else {
            ret = TaskResult.wrap(context, data);
        }
        CacheStore.storeResult(context, request, ret);
    }
}
