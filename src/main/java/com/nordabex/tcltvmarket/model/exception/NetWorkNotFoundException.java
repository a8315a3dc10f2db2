/*
 * Checked exception for an unavailable network, with the four standard constructors that only
 * forward the message and cause to Exception unchanged.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * 网络不可用
 */
public class NetWorkNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetWorkNotFoundException() {
		super();
	}

	public NetWorkNotFoundException(String message) {
		super(message);
	}

	public NetWorkNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetWorkNotFoundException(Throwable cause) {
		super(cause);
	}
}
