/*
 * Builds a list of IDs from the locally stored update records and hands it on as the task result.
 * loadCache reads the records and convert maps them to IDs. When a network is present, convert
 * then blocks on a ConditionVariable until a user-task request opens it through notifyDone. After
 * that it saves the list and returns it for deliver to wrap. hasData reports true for any value,
 * and fetchRemote does nothing.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.ConditionVariable;

import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存及更新信息回调
 */
final class LocalUpdateCacheCallback extends CachedDataTask {

    final Context context;
    final RequestConfig callback;
    /**
     * The lock is closed just before the remote request and opened by notifyDone. block() on it
     * returns only once it is open.
     */
    ConditionVariable lock = new ConditionVariable();

    /** Opens the lock loadCache waits on. */
    static void notifyDone(LocalUpdateCacheCallback owner) {
        // Opening the lock releases the thread blocked in convert.
        owner.lock.open();
    }

    LocalUpdateCacheCallback(Context context, RequestConfig config) {
        super();
        this.context = context;
        this.callback = config;
    }

    @Override
    public final boolean hasData(Object cacheData) {
        return true;
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        List<LocalUpdateInfo> list = DaoManager.getLocalUpdateInfos(context);
        return list;
    }

    @Override
    public final void fetchRemote() {
    }

    @Override
    public final Object convert(Object remoteData) {
        // For example, records [topicinfo A, glist B] give ["topiclist", A, "typelist", B]. Each
        // marker is added once, before the first matching record's own ID. Records named
        // "topiclist" or "typelist" add no ID of their own.
        List<LocalUpdateInfo> localList = (List<LocalUpdateInfo>) remoteData;
        List<String> ids = new ArrayList<>();
        boolean flagTopic = false;
        boolean flagType = false;
        if (localList != null && !localList.isEmpty()) {
            for (LocalUpdateInfo info : localList) {
                if (!flagTopic && "topicinfo".equals(info.getLocalName())) {
                    flagTopic = true;
                    ids.add("topiclist");
                }

                if (!flagType && "glist".equals(info.getLocalName())) {
                    flagType = true;
                    ids.add("typelist");
                }

                if(!info.getLocalName().equals("topiclist") && !info.getLocalName().equals("typelist")){
                    ids.add(info.getLocalUniqueId());
                }
            }
        }

        if(NetworkUtils.isNetworkAvailable(context)){
            // 阻塞直到远程回调打开 lock
            lock.close();
            // The remote callback gets this task, so it can call notifyDone, and it gets the same
            // ids list instance.
            UserTaskCheckCallback remoteCallback = new UserTaskCheckCallback(this,ids);
            ApiRequests.requestUserTasks(context,remoteCallback,false).execute(context);
            // block() has no timeout, so this thread waits until notifyDone opens the lock.
            lock.block();
        }
        // The ids are saved whether or not the network branch ran.
        CacheStore.save(ids);
        return ids;
    }

    @Override
    public final void deliver(TaskResult result, Object dataToCache) {
        List<String> ids = (List<String>) dataToCache;
        if (result == null) {
            // A null result means no error was reported, so the ids are wrapped as a success.
            result = TaskResult.success(context, ids);
        }
        CacheStore.save(context, callback, result);
    }
}
