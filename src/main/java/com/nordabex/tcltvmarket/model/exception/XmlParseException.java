/*
 * Checked exception for an XML parse failure, with the four standard constructors that only
 * forward the message and cause to Exception.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * XML解析异常
 */
public class XmlParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlParseException() {
		super();
	}

	public XmlParseException(String message) {
		super(message);
	}

	public XmlParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public XmlParseException(Throwable cause) {
		super(cause);
	}
}
