/*
 * Checked exception for a failed network response; HttpClient.post throws it with status and url
 * whenever the server answers with anything other than 200.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * 网络响应异常
 */
public class HttpResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpResponseException() {
		super();
	}

	public HttpResponseException(String message) {
		super(message);
	}

	public HttpResponseException(String message, Throwable cause) {
		super(message, cause);
	}

	public HttpResponseException(Throwable cause) {
		super(cause);
	}
}
