/*
 * Request for changing a user's password or phone. getData serializes the whole object with
 * JsonUtils, and getSign encrypts that JSON with a caller-supplied key, returning null if
 * encryption throws.
 */
package com.seltalix.login.bean.req;

import com.seltalix.common.crypto.CipherHelper;
import com.seltalix.common.util.JsonUtils;

/***
 * 修改信息请求实体类
 * 标志位根据不同的类型可以选择不同的值(值为0,为密码修改,值为1,为手机号修改) 
 * */
public class ModifyReq {
	
	public static final int UPDATE_PASSWORD = 0;
	
	public static final int UPDATE_PHONE = 1;
	
	/**
	 * Defaults to 0, which equals UPDATE_PASSWORD when setFlag is never called.
	 */
	private int flag;
	
	private String messCode;
	
	private String newPassword;
	
	private String newPhone;
	
	private String oldPassword;
	
	/**
	 * Boxed, so it stays null until setUserId is called.
	 */
	private Integer userId;
	
	public String getData() {
		return JsonUtils.toJson(this);
	}
	
	public int getFlag() {
		return flag;
	}
	
	public String getMessCode() {
		return messCode;
	}
	
	public String getNewPassword() {
		return newPassword;
	}
	
	public String getNewPhone() {
		return newPhone;
	}
	
	public String getOldPassword() {
		return oldPassword;
	}
	
	/**
	 * The JSON is rebuilt on every call, so setters used after signing change what getData
	 * returns, and the earlier sign no longer matches it.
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
	
	public Integer getUserId() {
		return userId;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public void setMessCode(String messCode) {
		this.messCode = messCode;
	}
	
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
	public void setNewPhone(String newPhone) {
		this.newPhone = newPhone;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
