/*
 * Checked exception for a missing SD card, with the four standard constructors that only forward
 * the message and cause to Exception unchanged.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * SD卡不存在
 */
public class SDCardNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDCardNotFoundException() {
		super();
	}

	public SDCardNotFoundException(String message) {
		super(message);
	}

	public SDCardNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public SDCardNotFoundException(Throwable cause) {
		super(cause);
	}
}
