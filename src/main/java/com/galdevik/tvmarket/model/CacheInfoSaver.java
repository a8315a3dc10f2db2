/*
 * After a request completes, builds a cache record from its config and submits it to the shared
 * TaskQueue. A record with no tag first gets one made from the request code, set on both the
 * config and the record.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.net.http.request.CacheRecord;
import com.galdevik.tvmarket.model.task.TaskQueue;

final class CacheInfoSaver implements ContextCallback {
    @Override
    public final void onComplete(Context context, RequestConfig config) {
        CacheRecord record = CacheStore.buildCacheRecord(
                context, config);
        if (record.getTag() == null) {
            // Example: request code 35 with no tag gives "UI_35", so the config and the queued
            // record carry the same tag.
            String tag = "UI_" + config.getReqCode();
            config.setTag(tag);
            record.setTag((Object) tag);
        }
        TaskQueue.getInstance(context)
                .submit(record);
    }
}
