/*
 * Receives the public key reply, URL-decodes its JSON text as UTF-8 and passes it with the
 * callback to PubKeyFetcher.handleResponse for parsing and reporting.
 */
package com.seltalix.login.pubkey;

import com.android.volley.Response.Listener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 公钥获取应答
 * 
 */
final class PubKeyResponseListener implements Listener<JSONObject> {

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
	PubKeyResponseListener(PubKeyFetcher fetcher, PubKeyCallback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	/**
	 * 公钥获取应答
	 * 
	 * @param response
	 *            http请求应答
	 */
	@Override
	public final void onResponse(JSONObject response) {
		/*
		 * 解析接口应答
		 */
		String resoponseJson;
		try {
			// URLDecoder turns %XX sequences into characters and each "+" into a space, so
			// "a+b%2Fc" becomes "a b/c". If decoding throws, the trace is printed and the callback
			// is not called.
			resoponseJson = URLDecoder.decode(response.toString(), "utf-8");
			fetcher.handleResponse(resoponseJson, callback);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}
}
