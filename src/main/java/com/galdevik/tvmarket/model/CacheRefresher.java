package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.network.DownloadController;
import com.galdevik.tvmarket.model.RequestManager;

/**
 * Starts a download only when a ModelRequest holds the config; with none, nothing is built or
 * started.
 */
final class CacheRefresher implements ContextCallback {

    @Override
    public void onComplete(Context context, RequestConfig req) {

        ModelRequest callback = req.getModelRequest();
        if (callback != null) {
            DownloadTaskRequest request = CacheStore.createDownloadRequest(context, req);
            // The listener gets the request before its controller exists, so it must not expect
            // getDownloadController to be set yet.
            callback.onReady(request);
            DownloadController controller = RequestManager.getInstance(context).createController(request.getListener(), request.getFileUrl(), request.getLocalFilePath());
            // Attached before start so the controller is reachable from the request once the
            // transfer is running.
            request.setDownloadController(controller);
            controller.start();
        }
    }

}
