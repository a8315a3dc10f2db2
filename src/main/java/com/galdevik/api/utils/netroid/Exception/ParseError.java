/*
 * Failure type for unreadable answers; the Throwable form keeps the parser's exception as its
 * cause.
 */
package com.galdevik.api.utils.netroid.Exception;

/** The server's answer could not be read. */
public class ParseError extends NetroidError {

	public ParseError() {
		super();
	}

	public ParseError(Throwable cause) {
		super(cause);
	}
}
