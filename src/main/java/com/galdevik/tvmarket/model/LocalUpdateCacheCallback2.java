/*
 * A cache task with no remote step, used for its side effects. loadCache clears the local update
 * state of the records for key; for "topiclist" that means every "topicinfo" record, and
 * "usertask" touches none. It also drops key from the user-task name list and returns null.
 * hasData then accepts that null, convert yields an empty string, and deliver wraps the cached
 * string into a result for the request.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class LocalUpdateCacheCallback2 extends CachedDataTask {

    final String key;
    
    final Context context;
    
    final RequestConfig request;

    LocalUpdateCacheCallback2(String cacheName, Context context, RequestConfig request) {
        super();
        this.key = cacheName;
        this.context = context;
        this.request = request;
    }
    
    @Override
    public final void fetchRemote() {
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.d("get cache info");
        
        // The "topiclist" key resets all records filed under "topicinfo" rather than a record of
        // its own name.
        if (key.equals("topiclist")) {
            List<LocalUpdateInfo> updateInaccurateTopics = DaoManager.loadLocalUpdates(context, "topicinfo");
            if (!updateInaccurateTopics.isEmpty()) {
                for (LocalUpdateInfo info : updateInaccurateTopics) {
                    info.setLocalState(0);
                    info.update();
                }
            }
        } else if (!key.equals("usertask")) {
            LocalUpdateInfo lastUpdate = DaoManager.loadLocalUpdate(context, key);
            if (lastUpdate != null) {
                lastUpdate.setLocalState(0);
                lastUpdate.update();
            }
        }
        
        // Drops this key from the list returned by CacheStore.userTaskNames, when that list is not
        // null.
        List<String> uTaskCaches = CacheStore.userTaskNames();
        if (uTaskCaches != null) {
            uTaskCaches.remove(key);
        }
        return null;
    }

    @Override
    public final boolean hasData(Object cache) {
        // Reports data as present for any input, including the null that loadCache returns.
        return true;
    }

    @Override
    public final void deliver(TaskResult result, Object cache) {
        String result2 = (String) cache;
        TaskResult<String> deliver = (TaskResult<String>) result;
        if (deliver == null) {
            deliver = TaskResult.fromCache(context, result2);
        }
        CacheStore.deliver(this.context, request, deliver);
    }

    @Override
    public final Object convert(Object result) {
        // Ignores its input and always yields an empty string.
        return "";
    }

}
