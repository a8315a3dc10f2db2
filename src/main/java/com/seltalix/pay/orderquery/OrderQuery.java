package com.seltalix.pay.orderquery;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.R;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.QuerySingleOrderInfoReq;
import com.seltalix.pay.bean.resp.QuerySingleOrderInfoResp;

import org.json.JSONObject;

/**
 * 查询单个订单的支付状态
 */
public final class OrderQuery {

	private final Context context;
	private final String orderNo;

	public OrderQuery(Context context, String orderNo) {
		this.context = context;
		this.orderNo = orderNo;
	}

	public final void queryOrder(final OrderQueryCallback callback) {
		QuerySingleOrderInfoReq req = new QuerySingleOrderInfoReq();
		req.setOrderNo(orderNo);
		String url = StringUtils.buildServerUrl(context, R.string.seltalix_api_order_query);
		PostJsonRequest request = new PostJsonRequest(Request.Method.POST, url, req.getJsonObject(),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						QuerySingleOrderInfoResp resp = QuerySingleOrderInfoResp.getInstanceFromJson(response.toString());
						if (resp == null || resp.getCode() == null) {
							callback.result(ViewIds2.viewId73, "", -1, orderNo);
						} else if (resp.getCode().intValue() == 0) {
							int state = resp.getState() == null ? -1 : resp.getState().intValue();
							callback.result(ViewIds2.viewId46, resp.getDesc(), state, resp.getOrderNo());
						} else {
							callback.result(ViewIds2.viewId106, resp.getDesc(), -1, orderNo);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callback.result(ViewIds2.viewId11, "", -1, orderNo);
					}
				});
		RequestManager.getInstance(context).addToRequestQueue(request);
	}
}
