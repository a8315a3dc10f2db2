/*
 * Login request body, serialised to JSON by JsonUtils from its fields. getSign encrypts that JSON
 * with the given key through CipherHelper and returns null if encryption throws, so callers must
 * handle a missing signature. Fields left unset stay null.
 */
package com.seltalix.login.bean.req;

import com.seltalix.common.crypto.CipherHelper;
import com.seltalix.common.util.JsonUtils;

/**
 * 登录请求：flag 0 为手机号/账号密码登录，1 为用户ID加token登录。
 */
public class LoginReq {

	private Integer flag;
	private String phone;
	private String password;
	private String token;
	private Integer userId;

	public String getJson() {
		return JsonUtils.toJson(this);
	}

	public String getSign(String key) {
		String sign = null;
		try {
			sign = CipherHelper.encrypt(getJson(), key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
