/*
 * Signals an authentication refusal; BasicNetwork throws it with the answer for status 401 or 403,
 * so listeners can read that answer.
 */
package com.galdevik.api.utils.netroid.Exception;

import com.galdevik.api.utils.netroid.NetworkResponse;

/** The server refused the credentials (401/403), or none could be supplied. */
public class AuthFailureError extends NetroidError {

	public AuthFailureError() {
		super();
	}

	public AuthFailureError(NetworkResponse response) {
		super(response);
	}
}
