/*
 * Receives a lookup result code and a pay-method string, which is empty on failure.
 */
package com.seltalix.pay.paytype;

public interface PayTypeCallback
{
	void onPayTypeResult(int resultCode, String payTypes);
}
