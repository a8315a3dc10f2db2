/*
 * Cached-data task for a game list selected by type and key. Type 1 reads and requests a topic's
 * games, and type 0 a category's. For any other type, loadCache returns null and fetchRemote
 * queues nothing. Cached rows come from DaoManager, and the remote response passes through convert
 * unchanged before deliver saves it.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.TopicToGame;

import java.util.List;

/**
 * 专题(type为1)或分类(type为0)游戏列表的缓存回调
 */
final class TypeListCacheCallback extends CachedDataTask {

    /**
     * Only 1 (topic) and 0 (category) select a query or request.
     */
    final int type;
    final Context context;
    /**
     * The key is the topic or category passed to the DaoManager query.
     */
    final String key;
    final RequestConfig callback;

    TypeListCacheCallback(int type, Context context, String key,
                          RequestConfig config) {
        super();
        this.type = type;
        this.context = context;
        this.key = key;
        this.callback = config;
    }

    @Override
    public final boolean hasData(Object cacheData) {
        // Expects a non-null list. An empty list counts as no cache data.
        List<TopicToGame> cache = (List<TopicToGame>)cacheData;
        CacheStore.logger.log("cache size:" + cache.size());
        return !cache.isEmpty();
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        List list = null;
        if (type == 1) {
            // The raw List holds TopicToGame rows, as hasData and convert cast it to that type.
            list = DaoManager.queryGamesByTopic(context, key);
        } else if (type == 0) {
            list = DaoManager.queryGamesByType(context, key);
        }
        return list;
    }

    @Override
    public final void fetchRemote() {
        if (type == 1) {
            // The request uses the config, and the listener from createCallback routes the
            // response back into this task.
            AppLog.enqueueTopicList(context, callback, createCallback());
        } else if (type == 0) {
            AppLog.enqueueTypeList(context, callback, createCallback());
        }
    }

    @Override
    public final Object convert(Object remoteData) {
        List<TopicToGame> entity = (List<TopicToGame>) remoteData;
        return entity;
    }

    @Override
    public final void deliver(TaskResult result, Object dataToCache) {
        List<TopicToGame> entity = (List<TopicToGame>) dataToCache;
        if (result == null) {
            // A null result means success, so the list from convert is wrapped as the returned
            // data.
            result = TaskResult.success(context,entity);
        }
        CacheStore.save(context, callback, result);
    }
}
