/*
 * Fetches the bank cards bound to one user. query builds the request body from appId, userId and
 * the secret, posts it on the queue from RequestManager and returns at once. QueryResponseListener
 * or QueryErrorListener later report through the QueryCallback. After a verified successful reply,
 * the response listener calls parseCards to turn the card data into BankCardInfo objects.
 */
package com.seltalix.pay.bank.querybind;

import android.content.Context;

import com.android.volley.Request.Method;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.network.RequestManager;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.BankCardInfo;
import com.seltalix.pay.bean.req.QueryBindCardReq;
import com.seltalix.pay.bean.resp.QueryBindCardResp;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public final class QueryBindCard {
	private Context context;
	private Integer userId;
	private String appId;
	/**
	 * Package-visible because QueryResponseListener reads it to verify the reply's signature; it
	 * holds the appKey given to the constructor.
	 */
	String secret;
	private String tag;

	public QueryBindCard(Context context, Integer userId, String appId,
			String appKey, String tag) {
		this.context = context;
		this.userId = userId;
		this.appId = appId;
		this.secret = appKey;
		this.tag = tag;
	}

	final void parseCards(QueryBindCardResp queryBindCardResp,
			QueryCallback callback) {
		List<BankCardInfo> cards = null;
		try {
			// The card data is turned back into text so Gson can read it as a JSON array.
			String cardinfos = queryBindCardResp.getCards().toString();
			Gson gson = new Gson();
			cards = gson.fromJson(cardinfos,
					new BankCardListType(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If parsing throws, only the stack trace is printed, and the callback still gets viewId46
		// with a null list.
		callback.onResult(ViewIds2.viewId46, cards);
	}

	public final void query(QueryCallback callback) {
		QueryBindCardReq queryBindCardReq = new QueryBindCardReq();
		queryBindCardReq.setAppId(appId);
		queryBindCardReq.setUserId(userId);
		JSONObject jsonObject = queryBindCardReq.getJsonObject(secret);
		String url = StringUtils.buildServerUrl(context,
				ViewIds2.viewId04);

		PostJsonRequest request = new PostJsonRequest(Method.POST, url,
				jsonObject,
				new QueryResponseListener(this, callback),
				new QueryErrorListener(this, callback));
		request.setTag(tag);
		RequestManager.getInstance(context).addToRequestQueue(request);
	}

}
