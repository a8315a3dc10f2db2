/*
 * Checked exception for a missing image file, with the four standard constructors that only
 * forward the message and cause to Exception unchanged.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * 图片文件不存在
 */
public class ImageFileNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImageFileNotFoundException() {
		super();
	}

	public ImageFileNotFoundException(String message) {
		super(message);
	}

	public ImageFileNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public ImageFileNotFoundException(Throwable cause) {
		super(cause);
	}
}
