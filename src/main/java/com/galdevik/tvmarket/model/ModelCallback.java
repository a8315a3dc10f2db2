package com.galdevik.tvmarket.model;

/**
 * 业务层的抽象回调。
 */
public abstract class ModelCallback<T> {

    /**
     * Does nothing by default; subclasses override it to show progress.
     */
    @Deprecated
    public void onProgress(long downloadedSize, long totalSize) {

    }

    /**
     * 消息通知，默认不处理。
     */
    public void onMessage(String message, boolean fragment) {

    }

    /**
     * Tells whether the request named name was answered from the local cache; does nothing by
     * default.
     */
    public void onCacheResult(String name, boolean fromCache) {

    }

    /**
     * Subclasses must implement this; it receives every success and error result.
     */
    public abstract void onResult(TaskResult<T> result);
}
