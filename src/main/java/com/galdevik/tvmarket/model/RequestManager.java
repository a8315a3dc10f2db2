/*
 * Lazily creates one shared instance and ignores the context. Its single-thread executor runs
 * added requests one at a time, in the order they were added.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.net.http.request.GameInfoRequest;
import com.galdevik.tvmarket.model.network.DownloadController;
import com.galdevik.tvmarket.model.network.RequestListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued local requests one after another on a worker thread.
 */
public final class RequestManager {
    private static RequestManager instance;
    /**
     * One thread serves every request, so a slow request delays all later ones.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void addRequest(GameInfoRequest request) {
        worker.execute(request);
    }

    /** A controller that, once started, fetches the URL into the file for the listener. */
    public DownloadController createController(RequestListener listener, String url, String path) {
        // Creates a new controller on every call, and that controller is neither tracked nor run
        // on the worker.
        return new DownloadController(url, path, listener);
    }
}
