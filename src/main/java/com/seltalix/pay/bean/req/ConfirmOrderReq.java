/*
 * Collects appId and orderNo in the inner Data object; getJsonObject then serializes it to the
 * data string, signs that string with the given key and wraps both.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.model.SignedData;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单确认请求参数: the fields go as a JSON string in "data", signed with the app key in "sign".
 */
public class ConfirmOrderReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;

	private Data dataObj = new Data();

	public String getData() {
		// Nothing in this class assigns data, so unless it is filled from outside, this serializes
		// dataObj afresh on each call.
		return (data == null) ? JsonUtils.toJson(dataObj) : data;
	}

	public JSONObject getJsonObject(String aesKey) {
		String data = getData();
		// sign is the inherited field and is overwritten on every call.
		sign = CipherUtils.encrypt(data, aesKey);
		Map<String, Object> map = new HashMap<>();
		map.put("data", data);
		map.put("sign", sign);
		return new JSONObject(map);
	}

	public void setAppId(String appId) {
		dataObj.appId = appId;
	}

	public void setOrderNo(String orderNo) {
		dataObj.orderNo = orderNo;
	}

	static class Data {
		private String appId;
		private String orderNo;
	}
}
