/*
 * Volley POST request whose form body carries two fields, sign and data, computed by
 * ModifyRequester; the reply and any error go to the listeners passed in.
 */
package com.seltalix.login.modify;

import com.android.volley.Request;
import com.android.volley.Response;
import com.seltalix.common.util.Utf8StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改交互数据Post请求.
 */
final class ModifyRequest extends Utf8StringRequest {

	/** 签名. */
	private final String sign;

	private final String data;

	final ModifyRequester owner;

	ModifyRequest(ModifyRequester owner, int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			String sign, String data) {
		// Fixed to POST, since Volley sends getParams as a form body only for POST and PUT.
		super(Request.Method.POST, url, listener, errorListener);
		this.owner = owner;
		this.sign = sign;
		this.data = data;
	}

	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sign", this.sign);
		params.put("data", this.data);
		return params;
	}

}
