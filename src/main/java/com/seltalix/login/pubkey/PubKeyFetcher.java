/*
 * Gets a public key from the server and uses it to encrypt the caller's time value, which serves
 * as the local key. requestPubKey posts the time. PubKeyResponseListener decodes the reply and
 * calls handleResponse, which parses it, encrypts the time into the encryptedKey field and reports
 * success, failure or an invalid reply. A network error is reported by PubKeyErrorListener. Each
 * successful encryption overwrites encryptedKey.
 */
package com.seltalix.login.pubkey;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.seltalix.common.crypto.KeyCipher;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.req.PubKeyReq;
import com.seltalix.login.bean.resp.PubKeyResp;

/**
 * 公钥获取
 * 
 */
public final class PubKeyFetcher {

	/**
	 * 加密后的密钥
	 */
	String encryptedKey;

	/**
	 * 包下文
	 */
	private Context context;

	/**
	 * 时间戳（作为本地密钥加密）
	 */
	private String time;

	/**
	 * <p>
	 * 构造函数
	 * 
	 * @param context
	 *            包下文
	 * @param time
	 *            时间戳（作为本地密钥加密）
	 */
	public PubKeyFetcher(Context context, String time) {
		this.context = context;
		this.time = time;
	}

	/**
	 * 处理公钥获取应答
	 * 
	 * @param responseJson
	 *            解码后的应答JSON
	 * @param callback
	 *            公钥获取回调函数
	 */
	void handleResponse(String responseJson, PubKeyCallback callback) {
		PubKeyResp pubKeyResp = PubKeyResp.getInstanceFromJson(responseJson);
		// Encryption runs before the code is checked. A reply with a non-zero code but a usable
		// key still overwrites encryptedKey while reporting failure. A null parse result makes
		// resp.getPublicKey() throw inside encryptKey, which leads to the invalid-response branch.
		if (encryptKey(pubKeyResp)) {
			if (pubKeyResp.getCode() == 0) {
				callback.onResult(ViewIds2.RESULT_SUCCESS, this.encryptedKey);
			} else {
				callback.onResult(ViewIds2.RESULT_FAILURE, "");
			}
		} else {
			callback.onResult(ViewIds2.RESULT_INVALID_RESPONSE, "");
		}
	}

	/**
	 * （一级）使用公钥加密本地密钥
	 * 
	 * @param resp
	 *            公钥获取应答对象
	 * @return true：加密正常；false：加密异常
	 */
	private boolean encryptKey(PubKeyResp resp) {
		boolean result;
		try {
			this.encryptedKey = KeyCipher.encrypt(resp.getPublicKey(), this.time);
			result = true;

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 请求公钥
	 * 
	 * @param callback
	 *            公钥获取回调函数
	 */
	public final void requestPubKey(final PubKeyCallback callback) {
		/*
		 * 构造请求对象
		 */
		PubKeyReq pubKeyReq = new PubKeyReq();
		pubKeyReq.setTime(this.time);

		/*
		 * 构造请求URL
		 */
		String apiUrl = StringUtils.buildApiUrl(context, ViewIds2.API_PUB_KEY);

		/*
		 * 构造异步请求对象
		 */
		JsonObjectRequest request = new JsonObjectRequest(Method.POST, apiUrl, pubKeyReq.getJSONObject(),
				new PubKeyResponseListener(this, callback), new PubKeyErrorListener(this, callback));

		/*
		 * 设置tag
		 */
		request.setTag("request_key");

		/*
		 * 加入队列
		 */
		RequestManager.getInstance(context).addToRequestQueue(request); // 发送http请求
	}
}
