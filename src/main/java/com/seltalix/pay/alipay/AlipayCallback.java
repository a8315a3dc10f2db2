/*
 * Receives the result of an Alipay parameter request as a result code, a message and a parameter
 * string.
 */
package com.seltalix.pay.alipay;

public interface AlipayCallback
{
	public void onResult(int code, String msg, String parameter);
}
