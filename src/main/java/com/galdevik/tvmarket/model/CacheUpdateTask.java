/*
 * Runnable that, when run, passes one progress report to the callback held by a RequestConfig,
 * using sizes fixed at construction.
 */
package com.galdevik.tvmarket.model;

/**
 * 缓存更新的通知任务。
 */
final class CacheUpdateTask implements Runnable{
    final long total;
    final long downloadedSize;
    final RequestConfig config;
    /**
     * The constructor takes the downloaded size before the total.
     */
    CacheUpdateTask(RequestConfig callback, long downloadedSize, long total) {
        this.config = callback;
        this.downloadedSize = downloadedSize;
        this.total = total;
    }

    @Override
    public final void run() {
        config.getCallback().onProgress(downloadedSize,total);
        config.getCallback();
        config.getName();
    }
}
