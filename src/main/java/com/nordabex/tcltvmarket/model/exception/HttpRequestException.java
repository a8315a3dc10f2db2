/*
 * Checked exception with the four standard constructors, which only pass the message and cause on
 * to Exception, so callers must catch or declare it.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * 网络请求异常
 */
public class HttpRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpRequestException() {
		super();
	}

	public HttpRequestException(String message) {
		super(message);
	}

	public HttpRequestException(String message, Throwable cause) {
		super(message, cause);
	}

	public HttpRequestException(Throwable cause) {
		super(cause);
	}
}
