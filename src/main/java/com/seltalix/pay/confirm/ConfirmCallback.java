/*
 * Receives the order confirmation result as a result code, a message and an order number.
 */
package com.seltalix.pay.confirm;

public interface ConfirmCallback
{
	public void result(int code, String msg, String parameter);
}
