/*
 * Carries the bound-card payment fields, among them shortCardNo and the cp notify URL and private
 * info, in the inner Data object. getJsonObject serializes them once, signs that exact string with
 * the given key and returns data and sign together.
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
 * 绑定卡快捷支付请求参数: the fields go as a JSON string in "data", signed with the app key in "sign".
 */
public class QuickPayReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;

	private Data dataObj = new Data();

	public String getData() {
		return (data == null) ? JsonUtils.toJson(dataObj) : data;
	}

	public JSONObject getJsonObject(String aesKey) {
		String data = getData();
		// Signing the local data variable, rather than making a second getData call, keeps the
		// signature tied to the string actually sent.
		sign = CipherUtils.encrypt(data, aesKey);
		Map<String, Object> map = new HashMap<>();
		map.put("data", data);
		map.put("sign", sign);
		return new JSONObject(map);
	}

	public void setUserId(Integer userId) {
		dataObj.userId = userId;
	}

	public void setAppId(String appId) {
		dataObj.appId = appId;
	}

	public void setAtetId(String atetId) {
		dataObj.atetId = atetId;
	}

	public void setOrderNo(String orderNo) {
		dataObj.orderNo = orderNo;
	}

	public void setShortCardNo(String shortCardNo) {
		dataObj.shortCardNo = shortCardNo;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		dataObj.cpNotifyUrl = cpNotifyUrl;
	}

	public void setCpPrivateInfo(String cpPrivateInfo) {
		dataObj.cpPrivateInfo = cpPrivateInfo;
	}

	/**
	 * These field names are the keys of the data JSON, so renaming one renames the key sent to the
	 * server.
	 */
	static class Data {
		private Integer userId;
		private String appId;
		private String atetId;
		private String orderNo;
		private String shortCardNo;
		private String cpNotifyUrl;
		private String cpPrivateInfo;
	}
}
