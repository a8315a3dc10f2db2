/*
 * Callbacks for a request or a download. Only onSuccess must be written; the rest do nothing by
 * default. BaseRequest and DownloadController call them on their worker threads.
 */
package com.galdevik.tvmarket.model.network;

import com.galdevik.tvmarket.model.network.error.TaskError;

/**
 * Receives the course of one request or download: started, progress, success or error, then
 * finished.
 */
public abstract class RequestListener<T> {

    public void onPreExecute() {
    }

    public abstract void onSuccess(T response);

    public void onError(TaskError error) {
    }

    public void onProgress(long totalSize, long downloadedSize) {
    }

    public void onCancel() {
    }

    /** Called last, after success, error or cancel. */
    public void onFinish() {
    }
}
