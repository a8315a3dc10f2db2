/*
 * Checked exception that carries an int error code from the server alongside its message, readable
 * later through getCode.
 */
package com.nordabex.tcltvmarket.model.exception;

/**
 * 服务器返回的业务错误，带错误码
 */
public class ServerLogicalException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;

	/**
	 * Without a message the code becomes the text, so code 5 gives the message "server code 5".
	 */
	public ServerLogicalException(int code) {
		super("server code " + code);
		this.code = code;
	}

	public ServerLogicalException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
