/*
 * Wraps an AlipayParamsReq$AlipayParamsReqData holder behind delegating getters and setters and
 * turns it into a JSON body with data and sign keys. Callers set the fields, then call
 * getJsonObject with a key. It runs requestChk, takes the string from getData, stores
 * CipherUtils.encrypt of it in the inherited sign field, and puts both values into one JSONObject.
 */
package com.seltalix.pay.bean.req;

import com.seltalix.common.model.SignedData;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.JsonUtils;
import com.seltalix.common.util.StringUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Signed Alipay parameter request. Unlike SeltaLixReq, it builds JSON only when both appId and
 * orderNo are non-blank.
 */
public class AlipayParamsReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;

	private AlipayParamsReq$AlipayParamsReqData dataObj = new AlipayParamsReq$AlipayParamsReqData();

	public String getAppId() {
		return dataObj.getAppId();
	}

	public String getAtetId() {
		return dataObj.getAtetId();
	}

	public String getData() {
		// A string given through setData wins; otherwise dataObj is serialized again on each call,
		// so later setter changes show up.
		if (data == null) {
			return getNewData();
		} else {
			return data;
		}
	}

	public JSONObject getJsonObject(String aesKey) {
		JSONObject obj = null;

		if (this.requestChk()) {
			final Map<String, Object> map = new HashMap<>();

			final String data = this.getData();
			this.sign = CipherUtils.encrypt(data, aesKey);
			map.put("data", data);
			map.put("sign", this.sign);
			obj = new JSONObject(map);
		}

		return obj;
	}

	public String getNewData() {
		return JsonUtils.toJson(dataObj);
	}

	public String getOrderNo() {
		return dataObj.getOrderNo();
	}

	public Integer getUserId() {
		return dataObj.getUserId();
	}

	public boolean requestChk() {
		return !StringUtils.anyBlank(dataObj.appId, dataObj.orderNo);
	}

	public void setAppId(String appId) {
		dataObj.setAppId(appId);
	}

	public void setAtetId(String atetId) {
		dataObj.setAtetId(atetId);
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setOrderNo(String orderNo) {
		dataObj.setOrderNo(orderNo);
	}

	public void setUserId(Integer userId) {
		dataObj.setUserId(userId);
	}

	@Override
	public final String toString() {
		return "AlipayParamsReq [data=" + data + ", dataObj=" + dataObj + "]";
	}

}
