/*
 * Failure type for requests that could not reach the network, optionally wrapping the underlying
 * cause.
 */
package com.galdevik.api.utils.netroid.Exception;

/** The request could not be carried out on the network. */
public class NetworkError extends NetroidError {

	public NetworkError() {
		super();
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}
}
