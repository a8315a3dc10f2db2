/*
 * Cannot be instantiated; wrap returns CacheStore.submit's TaskStarter for the config unchanged.
 */
package com.galdevik.tvmarket.model;

/**
 * Wraps a request config into the task that runs it, as CacheStore.submit does.
 */
public final class RequestTask {

    private RequestTask() {
    }

    public static TaskStarter wrap(RequestConfig config) {
        return CacheStore.submit(config);
    }
}
