/*
 * Gathers first-payment card, holder and order fields through setters into the inner Data object.
 * getJsonObject then turns Data into the data JSON string, signs it with the given key and returns
 * both under data and sign. Setters only fill Data, so all of them must be called before
 * getJsonObject, whose output is a snapshot taken at that moment.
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
 * 银行卡首次支付请求参数: the fields go as a JSON string in "data", signed with the app key in "sign".
 */
public class FirstPayReq extends SignedData {
	private static final long serialVersionUID = 1L;

	@Expose
	private String data;

	private Data dataObj = new Data();

	public String getData() {
		// While data stays null, the string is rebuilt from dataObj on each call, so getData after
		// a late setter differs from what was signed.
		return (data == null) ? JsonUtils.toJson(dataObj) : data;
	}

	public JSONObject getJsonObject(String aesKey) {
		String data = getData();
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

	public void setCardNo(String cardNo) {
		dataObj.cardNo = cardNo;
	}

	public void setCheckCode(String checkCode) {
		dataObj.checkCode = checkCode;
	}

	public void setCvv(String cvv) {
		dataObj.cvv = cvv;
	}

	public void setExpiredDate(String expiredDate) {
		dataObj.expiredDate = expiredDate;
	}

	public void setHolderId(String holderId) {
		dataObj.holderId = holderId;
	}

	public void setHolderName(String holderName) {
		dataObj.holderName = holderName;
	}

	public void setIdType(Integer idType) {
		dataObj.idType = idType;
	}

	public void setOrderNo(String orderNo) {
		dataObj.orderNo = orderNo;
	}

	public void setPhoneNo(String phoneNo) {
		dataObj.phoneNo = phoneNo;
	}

	public void setToken(String token) {
		dataObj.token = token;
	}

	/**
	 * Field names here become the keys inside the data JSON, so renaming one changes what the
	 * server receives.
	 */
	static class Data {
		private Integer userId;
		private String appId;
		private String atetId;
		private String cardNo;
		private String checkCode;
		private String cvv;
		private String expiredDate;
		private String holderId;
		private String holderName;
		private Integer idType;
		private String orderNo;
		private String phoneNo;
		private String token;
	}
}
