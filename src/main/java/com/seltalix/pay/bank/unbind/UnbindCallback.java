/*
 * Reports an unbind result code and the server's description text.
 */
package com.seltalix.pay.bank.unbind;

public interface UnbindCallback {
	/**
	 * 
	 * 成功或失败的回调，返回错误码
	 * 
	 */
	public void onResult(int resultCode, String desc);


}
