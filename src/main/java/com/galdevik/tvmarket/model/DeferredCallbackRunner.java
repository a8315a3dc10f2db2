/*
 * Runnable that reports a cache check result to the request's callback, passing the request name
 * and success flag.
 */
package com.galdevik.tvmarket.model;

/**
 * 把缓存检查的结果通知给请求的回调
 */
final class DeferredCallbackRunner implements Runnable {
	final RequestConfig request;
	final boolean success;

	DeferredCallbackRunner(RequestConfig request, boolean success) {
		this.request = request;
		this.success = success;
	}

	@Override
	public final void run() {
		request.getCallback().onCacheResult(request.getName(), success);
	}
}
