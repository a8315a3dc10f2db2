/*
 * Binds a RequestConfig to a ContextCallback and a Callback, and holds one result object. The
 * constructor registers itself on the config so the config can reach it. clear undoes that
 * registration and drops both callbacks. When the result is a DownloadTaskRequest, clear also
 * nulls its listener, url, path and controller before dropping it. onComplete forwards only while
 * the context callback is set, so it does nothing after clear.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

public final class ModelRequest {
    private RequestConfig requestConfig;
    private ContextCallback contextCallback;
    private Callback callback;
    protected Object result;

    public ModelRequest(RequestConfig config, ContextCallback context, Callback receiver) {
        if (config != null) {
            config.setModelRequest(this);
        }
        requestConfig = config;
        this.contextCallback = context;
        this.callback = receiver;
    }

    public final void clear() {
        contextCallback = null;
        callback = null;
        if (requestConfig != null) {
            requestConfig.setModelRequest(null);
        }
        requestConfig = null;
        // The instanceof test is false for null, so only a held download task is detached.
        if (result != null && result instanceof DownloadTaskRequest) {
            DownloadTaskRequest task = (DownloadTaskRequest) result;
            task.setListener(null);
            task.setFileUrl(null);
            task.setLocalFilePath(null);
            task.setDownloadController(null);
        }
        result = null;
    }

    public final void onComplete(Context appContext) {
        if (contextCallback != null) {
            contextCallback.onComplete(appContext, requestConfig);
        }
    }

    public final void setResult(Object result) {
        this.result = result;
    }

    /** Keeps the request's download task, as setResult does. */
    public final void onReady(Object result) {
        setResult(result);
    }
}
