package com.seltalix.pay.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.R;
import com.seltalix.pay.request.callback.ResultCodeListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按金额（元）支付充值订单。 The listener gets the server's code (0 = paid), or -1 when the request fails.
 */
public final class OrderPayRequest {

	private final Context context;
	private final String orderNo;
	private final double price;

	public OrderPayRequest(Context context, String orderNo, double price) {
		this.context = context;
		this.orderNo = orderNo;
		this.price = price;
	}

	public final void pay(final ResultCodeListener listener) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("orderNo", orderNo);
		body.put("price", price);
		String url = StringUtils.buildServerUrl(context, R.string.seltalix_api_order_pay);
		PostJsonRequest request = new PostJsonRequest(Request.Method.POST, url, new JSONObject(body),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						listener.onResultCode(response.optInt("code", -1));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onResultCode(-1);
					}
				});
		RequestManager.getInstance(context).addToRequestQueue(request);
	}
}
