/*
 * Callback contract through which a request's lifecycle is reported: before execution, cache hit,
 * going to the network, a parsed response or an error, cancellation, download progress, retries
 * and the final finish.
 */
package com.galdevik.api.utils.netroid;

import com.galdevik.api.utils.netroid.Exception.NetroidError;

public interface Delivery {
    public void postPreExecute(Request<?> request);
    public void postUsedCache(Request<?> request);
    public void postNetworking(Request<?> request);
    public void postResponse(Request<?> request, Response<?> response);
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable);
    public void postError(Request<?> request, NetroidError error);
    public void postCancel(Request<?> reqeust);
    public void postDownloadProgress(Request<?> request, long fileSize, long downloadedSize);
    public void postRetry(Request<?> request);
    public void postFinish(Request<?> request);
}
