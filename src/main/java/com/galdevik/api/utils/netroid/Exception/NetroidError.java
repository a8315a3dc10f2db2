/*
 * Base failure passed to Listener.onError. Subclasses pick a constructor, and RequestQueue wraps
 * any other exception from a dispatch with the Throwable constructor.
 */
package com.galdevik.api.utils.netroid.Exception;

import com.galdevik.api.utils.netroid.NetworkResponse;

/** The root of every request failure; may carry the server's answer. */
public class NetroidError extends Exception {

	/**
	 * The server's answer when the failure came from one; every other constructor leaves it null.
	 */
	public final NetworkResponse networkResponse;

	public NetroidError() {
		networkResponse = null;
	}

	public NetroidError(NetworkResponse response) {
		networkResponse = response;
	}

	public NetroidError(String exceptionMessage) {
		super(exceptionMessage);
		networkResponse = null;
	}

	public NetroidError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
