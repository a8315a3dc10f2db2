/*
 * Cannot be instantiated; createTask forwards its context, callback and cache flag to
 * ApiRequests.requestUserInfo and returns the TaskStarter it gives.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.UserInfo;

/**
 * Creates the task that loads the current user, started by the caller.
 */
public final class TaskFactory {

    private TaskFactory() {
    }

    public static TaskStarter createTask(Context context, ModelCallback<UserInfo> callback, boolean cache) {
        return ApiRequests.requestUserInfo(context, callback, cache);
    }
}
