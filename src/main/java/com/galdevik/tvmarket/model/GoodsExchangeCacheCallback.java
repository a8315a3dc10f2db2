package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GoodsExchangeResp;

/**
 * 获取兑换缓存信息，不使用普通的数据缓存。
 */
final class GoodsExchangeCacheCallback extends CachedDataTask {

    final Context context;
    final RequestConfig callback;

    GoodsExchangeCacheCallback(Context context, RequestConfig orig) {
        this.context = context;
        this.callback = orig;
    }

    @Override
    public final Object convert(Object cache) {
        return (GoodsExchangeResp) cache;
    }

    @Override
    public final void deliver(TaskResult result, Object resultData) {
        GoodsExchangeResp cacheData = (GoodsExchangeResp) resultData;
        TaskResult ret = result == null ? TaskResult.wrap(context, cacheData) : result;
        CacheStore.saveResult(context, callback, ret);
    }

    @Override
    public final void fetchRemote() {
        AppLog.fetchGoodsWithCache(context, callback, createCallback());
    }

    /**
     * Always false, so exchange data is always fetched from the server and never served from
     * cache.
     */
    @Override
    public final boolean hasData(Object cache) {
        return false;
    }

    @Override
    public final Object loadCache() {
        // There is nothing to load; the cache check always rejects it anyway.
        CacheStore.logger.log("get cache info");
        return null;
    }
}
