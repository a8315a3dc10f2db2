/*
 * Base for every call made through RequestQueue. Subclasses supply the headers, the body and
 * parseNetworkResponse, while the queue reads the URL, the cache rules and the cancel flag from
 * worker threads. getUrl is worked out on every call, so setting the server property redirects
 * requests that have already been built.
 */
package com.galdevik.api.utils.netroid;

import com.galdevik.api.utils.netroid.Exception.AuthFailureError;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

/**
 * One request: method (0 GET, 1 POST), URL, body and the listener that gets its result.
 */
public abstract class Request<T> {

	public static final int GET = 0;
	public static final int POST = 1;

	/** Replaces the scheme, host and port of every URL of this SDK when set. */
	public static final String SERVER_PROPERTY = "market.server";

	private final int mMethod;
	private final String mUrl;
	private final Listener<T> mListener;
	private boolean mForceUpdate;
	private boolean mCanceled;

	public Request(int method, String url, Listener<T> listener) {
		mMethod = method;
		mUrl = url;
		mListener = listener;
	}

	public int getMethod() {
		return mMethod;
	}

	/** The URL to call: the server setting, when present, takes the place of scheme, host and port. */
	public String getUrl() {
		// Read on each call, so a change affects requests dispatched afterwards; the returned URL
		// is also the disk-cache key.
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return mUrl;
		}
		URI uri = URI.create(mUrl);
		// Any fragment is dropped. E.g. a server value "S/" with path "/p" and query "a=1" gives
		// "S/p?a=1" once the trailing slashes are removed.
		String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
		return server.replaceAll("/+$", "") + rest;
	}

	public Listener<T> getListener() {
		return mListener;
	}

	/** Fetch from the network even when a cached answer exists. */
	public void setForceUpdate(boolean forceUpdate) {
		mForceUpdate = forceUpdate;
	}

	public boolean isForceUpdate() {
		return mForceUpdate;
	}

	/** Only GET answers are kept in the disk cache. */
	public boolean shouldCache() {
		return mMethod == GET;
	}

	public void cancel() {
		mCanceled = true;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	/**
	 * Called on a dispatcher thread with either the network answer or the cached one; a Response
	 * that is not a success makes the queue deliver its error instead of the result.
	 */
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);
}
