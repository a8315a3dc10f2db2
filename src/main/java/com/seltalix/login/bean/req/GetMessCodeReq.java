/*
 * Request holding a phone number and flag in a nested GetMessCodeReqData. getJson serializes that
 * object with JsonUtils unless data is already set, and getSign encrypts the JSON with the given
 * key via CipherHelper.
 */
package com.seltalix.login.bean.req;

import com.seltalix.common.crypto.CipherHelper;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetMessCodeReq implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Expose
	private String data;
	@Expose
	private String sign;
	
	private GetMessCodeReqData dataObj = new GetMessCodeReqData();
	
	/**
	 * While data is null, the JSON is rebuilt from dataObj on each call, so setter changes show up
	 * in the next result.
	 */
	private String getData() {
		return null == data ? getNewData() : data;
	}

	private String getNewData() {
		return JsonUtils.toJson(dataObj);
	}
	
	public Integer getFlag() {
		return dataObj.getFlag();
	}
	
	public String getJson() {
		return getData();
	}
	
	public String getPhone() {
		return dataObj.getPhone();
	}
	
	/**
	 * Returns null when encryption throws, after printing the stack trace.
	 */
	public String getSign(String key) {
		String json = getJson();

		String sign = null;
		try {
			sign = CipherHelper.encrypt(json, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}
	
	public void setFlag(Integer flag) {
		this.dataObj.setFlag(flag);
	}
	
	public void setPhone(String phone) {
		this.dataObj.setPhone(phone);
	}
	
}
