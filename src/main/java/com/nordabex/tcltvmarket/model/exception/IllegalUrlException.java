/*
 * Checked exception for an illegal URL, with the four standard constructors that only pass the
 * message and cause on to Exception.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * 非法的URL
 */
public class IllegalUrlException extends Exception {

	private static final long serialVersionUID = 1L;

	public IllegalUrlException() {
		super();
	}

	public IllegalUrlException(String message) {
		super(message);
	}

	public IllegalUrlException(String message, Throwable cause) {
		super(message, cause);
	}

	public IllegalUrlException(Throwable cause) {
		super(cause);
	}
}
