/*
 * Thin wrapper that hands requests to the queue returned by BaseApplication.getInstanse; each
 * getInstance call builds a new wrapper around that queue.
 */
package com.galdevik.api.utils.network;

import android.content.Context;

import com.galdevik.api.app.BaseApplication;
import com.galdevik.api.utils.netroid.Request;
import com.galdevik.api.utils.netroid.RequestQueue;

/**
 * The pay SDK's request queue (BaseApplication's).
 */
public class RequestManager {

	private final RequestQueue queue;

	private RequestManager(RequestQueue queue) {
		this.queue = queue;
	}

	public static RequestManager getInstance(Context context) {
		return new RequestManager(BaseApplication.getInstanse(context));
	}

	public void addRequest(Request<?> request) {
		queue.add(request);
	}
}
