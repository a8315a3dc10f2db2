/*
 * Callback base for one request; only onSuccess must be overridden, and ExecutorDelivery skips
 * every stage when a request has no listener.
 */
package com.galdevik.api.utils.netroid;

import com.galdevik.api.utils.netroid.Exception.NetroidError;

/**
 * Receives the stages of one request on the main thread: pre-execute, then success or error,
 * then finish.
 */
public abstract class Listener<T> {

	public void onPreExecute() {
	}

	public abstract void onSuccess(T response);

	public void onError(NetroidError error) {
	}

	public void onCancel() {
	}

	public void onFinish() {
	}
}
