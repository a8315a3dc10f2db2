/*
 * Request carrying a phone and message code. getData serializes the whole object with JsonUtils,
 * and getSign encrypts that JSON with the given key.
 */
package com.seltalix.login.bean.req;

import com.seltalix.common.crypto.CipherHelper;
import com.seltalix.common.util.JsonUtils;

/***
 * 密码重置的请求实体类
 * */
public class ResetPasswordReq {
	
	private String messCode;
	
	private String phone;
	
	public String getData() {
		return JsonUtils.toJson(this);
	}
	
	public String getMessCode() {
		return messCode;
	}
	
	public String getPhone() {
		return phone;
	}
	
	/**
	 * Returns null if encryption throws, after printing the stack trace.
	 */
	public String getSign(String key) {
		String json = getData();

		String sign = null;
		try {
			sign = CipherHelper.encrypt(json, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}
	
	public void setMessCode(String messCode) {
		this.messCode = messCode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}


}
