package com.galdevik.tvmarket.model;

import android.content.Context;


/**
 * Starts a download only when the request carries a failure listener; with none, nothing is built
 * or started.
 */
final class CacheRefresher implements ContextCallback {

    @Override
    public void onComplete(Context context, RequestConfig req) {

        ModelRequest callback = req.getFailure();
        if (callback != null) {
            DownloadTaskRequest request = CacheStore.createDownloadRequest(context, req);
            // The listener gets the request before its controller exists, so it must not expect
            // getDownloadController to be set yet.
            callback.setResult(request);
            CacheStore.startDownload(request);
        }
    }

}
