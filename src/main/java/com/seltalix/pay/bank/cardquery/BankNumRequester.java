/*
 * Sends one signed card-info query for each execute call and turns the reply into a single
 * listener callback carrying a result code, a message and a card type. The request body carries
 * appId and cardNo as a JSON string under data, plus its signature under sign. The reply is parsed
 * into QueryCardInfoResp, and its signature is checked before the code is read. A shared progress
 * dialog is shown just before queueing and dismissed first in either callback.
 */
package com.seltalix.pay.bank.cardquery;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.R;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.banknum.BankNumResultListener;
import com.seltalix.pay.bean.resp.QueryCardInfoResp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询银行卡信息（卡类型），请求与响应都以应用密钥签名。
 */
public final class BankNumRequester {

	private final Context context;
	private final String cardNo;
	private final String appKey;
	private final String appId;
	private final HoldOnProgress progress;

	public BankNumRequester(Context context, String cardNo, String appKey, String appId) {
		this.context = context;
		this.cardNo = cardNo;
		this.appKey = appKey;
		this.appId = appId;
		// Created once, so repeated execute calls on one requester reuse the same dialog.
		this.progress = new HoldOnProgress(context, ViewIds2.viewId91, null, false);
	}

	public final void execute(final BankNumResultListener listener) {
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("appId", appId);
		dataMap.put("cardNo", cardNo);
		String data = JsonUtils.toJson(dataMap);
		Map<String, String> body = new HashMap<String, String>();
		body.put("data", data);
		// The signature covers the exact data string put in the body, so both must come from the
		// same toJson result.
		body.put("sign", CipherUtils.encrypt(data, appKey));
		String url = StringUtils.buildServerUrl(context, R.string.seltalix_api_card_info);
		PostJsonRequest request = new PostJsonRequest(Request.Method.POST, url, new JSONObject(body),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						progress.dismiss();
						QueryCardInfoResp resp = QueryCardInfoResp.getInstanceFromJson(response.toString());
						// An unparsed reply or a failed signature check is reported as viewId73
						// with empty strings, before the code is looked at.
						if (resp == null || !CipherUtils.verify(appKey, resp.getData(), resp.getSign())) {
							listener.onResult(ViewIds2.viewId73, "", "");
						} else if (resp.getCode() != null && resp.getCode().intValue() == 0) {
							listener.onResult(ViewIds2.requestSuccess, resp.getDesc(), resp.getCardType());
						} else {
							listener.onResult(ViewIds2.requestFailed, resp.getDesc(), "");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progress.dismiss();
						listener.onResult(ViewIds2.networkError, "", "");
					}
				});
		progress.show();
		RequestManager.getInstance(context).addToRequestQueue(request);
	}
}
