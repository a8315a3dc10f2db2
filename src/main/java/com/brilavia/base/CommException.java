/*
 * A checked exception carrying only a message. BaseService.post raises it, and the services put
 * its message into the response's responseMsg.
 */
package com.brilavia.base;

/**
 * Failure of a gateway exchange: no answer, or an answer that can't be read.
 */
public class CommException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommException(String msg) {
		super(msg);
	}
}
