package com.seltalix.login.pubkey;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

/**
 * 公钥获取异常
 * 
 */
final class PubKeyErrorListener implements ErrorListener {

	/**
	 * 公钥获取
	 */
	final PubKeyFetcher fetcher;

	/**
	 * 公钥获取回调函数
	 */
	private final PubKeyCallback callback;

	/**
	 * <p>
	 * 构造函数
	 * 
	 * @param fetcher
	 *            公钥获取
	 * @param callback
	 *            公钥获取回调函数
	 */
	PubKeyErrorListener(PubKeyFetcher fetcher, PubKeyCallback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	/**
	 * 公钥获取异常
	 * 
	 * @param error
	 *            Volley异常对象
	 */
	@Override
	public final void onErrorResponse(VolleyError error) {
		// Every transport failure maps to one network-error result with an empty key; the error
		// details are dropped.
		callback.onResult(ViewIds2.RESULT_NETWORK_ERROR, ""); // 网络异常回调
	}
}
