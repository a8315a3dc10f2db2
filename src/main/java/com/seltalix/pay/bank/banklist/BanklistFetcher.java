/*
 * Builds a timestamped bank list request, posts it as JSON to the server's bank list URL, and
 * hands the outcome to a BanklistCallback through a new success and error listener pair made for
 * each call. The call returns at once, and the result arrives later through one of the two
 * listeners.
 */
package com.seltalix.pay.bank.banklist;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.Constants;
import com.seltalix.pay.bean.req.BanklistReq;

import org.json.JSONObject;

/**
 * 银行列表获取器
 * 
 */
public final class BanklistFetcher {
	/**
	 * Used both to build the server URL and to reach the RequestManager queue.
	 */
	private Activity activity;

	public BanklistFetcher(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 银行列表回调返回银行信息
	 * 
	 * @param callback
	 */
	public final void requestBanklist(BanklistCallback callback) {
		// Current epoch milliseconds as a decimal string, sent as the request time.
		String currentTime = Long.toString(System.currentTimeMillis());
		// 创建请求体
		BanklistReq req = new BanklistReq();
		req.setTime(currentTime);
		JSONObject jsonObject = req.getJSONObject();

		// 请求response回调监听
		Listener<JSONObject> successListener = new BanklistSuccessListener(
				this, callback);
		// 请求error监听
		ErrorListener errorListener = new BanklistErrorListener(this,
				callback);

		// 获取请求url
		// 创建请求
		PostJsonRequest request = new PostJsonRequest(Request.Method.POST,
				StringUtils.buildServerUrl(activity, Constants.BANKLIST_URL),
				jsonObject, successListener, errorListener);
		// 请求加入请求队列
		RequestManager.getInstance(activity).addToRequestQueue(request);
	}

}
