/*
 * Dispatches requests on four daemon worker threads and routes every stage through a Delivery
 * bound to the main looper. add posts the pre-execute stage first. A worker then looks in the disk
 * cache or asks the Network, parses the answer, stores a fresh GET result and posts success or
 * error. Every request ends with a finish stage. The cache, network and delivery are shared by all
 * workers.
 */
package com.galdevik.api.utils.netroid;

import android.os.Handler;
import android.os.Looper;

import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.cache.DiskCache;
import com.galdevik.api.utils.netroid.toolbox.ExecutorDelivery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each added request on a small pool of network threads and hands the stages of its life
 * to the main thread through the delivery.
 */
public class RequestQueue {

	private static final int THREAD_POOL_SIZE = 4;

	private final Network mNetwork;
	private final DiskCache mCache;
	private final Delivery mDelivery;
	private ExecutorService mDispatchers;

	public RequestQueue(Network network, DiskCache cache) {
		mNetwork = network;
		mCache = cache;
		mDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
		// The network gets the same delivery, so its stages reach the main thread too.
		mNetwork.setDelivery(mDelivery);
	}

	public synchronized void start() {
		// Repeated calls keep the existing pool; after stop, a new pool is made.
		if (mDispatchers == null) {
			mDispatchers = Executors.newFixedThreadPool(THREAD_POOL_SIZE, r -> {
				Thread t = new Thread(r, "netroid-dispatcher");
				// Daemon threads do not keep the process alive on their own.
				t.setDaemon(true);
				return t;
			});
		}
	}

	public synchronized void stop() {
		if (mDispatchers != null) {
			mDispatchers.shutdownNow();
			mDispatchers = null;
		}
	}

	public <T> Request<T> add(final Request<T> request) {
		// Makes a new pool if stop ran earlier.
		start();
		// Posted from the caller before the task is queued, so onPreExecute sits on the main
		// handler ahead of every later stage of this request.
		mDelivery.postPreExecute(request);
		mDispatchers.execute(new Runnable() {
			@Override
			public void run() {
				dispatch(request);
			}
		});
		return request;
	}

	private <T> void dispatch(Request<T> request) {
		// Cancellation is checked only here; a request cancelled later still runs, and the
		// delivery only suppresses its success.
		if (request.isCanceled()) {
			mDelivery.postCancel(request);
			mDelivery.postFinish(request);
			return;
		}
		try {
			String key = request.getUrl();
			// The cache is skipped for POST, for forced updates and when no cache was given.
			DiskCache.Entry entry = (mCache != null && request.shouldCache() && !request.isForceUpdate())
					? mCache.get(key) : null;
			NetworkResponse networkResponse;
			if (entry != null) {
				mDelivery.postUsedCache(request);
				// A cached answer is treated as status 200.
				networkResponse = new NetworkResponse(200, entry.data, entry.charset);
			} else {
				mDelivery.postNetworking(request);
				networkResponse = mNetwork.performRequest(request);
			}
			Response<T> response = request.parseNetworkResponse(networkResponse);
			// Only answers just fetched from the network are written, so a cache hit is never
			// rewritten.
			if (entry == null && mCache != null && request.shouldCache() && response.isSuccess()
					&& response.cacheEntry != null) {
				mCache.put(key, response.cacheEntry);
			}
			if (response.isSuccess()) {
				mDelivery.postResponse(request, response);
			} else {
				mDelivery.postError(request, response.error);
			}
		} catch (NetroidError e) {
			mDelivery.postError(request, e);
		} catch (Exception e) {
			// Runtime failures in parsing or in the cache are wrapped, so the listener always gets
			// a NetroidError.
			mDelivery.postError(request, new NetroidError(e));
		}
		// Runs after every outcome except the early cancel return, which posts its own finish.
		mDelivery.postFinish(request);
	}
}
