/*
 * Checked exception for a failed image download, with the four standard constructors that only
 * forward the message and cause to Exception.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * 图片下载异常
 */
public class ImageDownloadException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImageDownloadException() {
		super();
	}

	public ImageDownloadException(String message) {
		super(message);
	}

	public ImageDownloadException(String message, Throwable cause) {
		super(message, cause);
	}

	public ImageDownloadException(Throwable cause) {
		super(cause);
	}
}
