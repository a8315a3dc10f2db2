/*
 * Registration request wrapping a RegistReqData. Every getter and setter forwards to that object.
 * getJson returns the stored data string or else a fresh JsonUtils serialization of it, and
 * getSign encrypts that JSON with the given key via CipherHelper.
 */
package com.seltalix.login.bean.req;

import com.seltalix.common.crypto.CipherHelper;
import com.seltalix.common.util.JsonUtils;
import com.google.gson.annotations.Expose;

public class RegistReq {
	
	@Expose
	private String data;
	
	@Expose
	private String sign;
	
	/**
	 * Owns the field values, and its JSON output is what gets signed.
	 */
	private RegistReqData dataObj = new RegistReqData();
	
	public String getAtetId() {
		return dataObj.getAtetId();
	}
	
	public String getChannelId() {
		return dataObj.getChannelId();
	}
	
	/**
	 * Falls back to serializing dataObj while data is null, so later setter calls show up in the
	 * next result.
	 */
	public String getData() {
		return null == data ? getNewData() : data;
	}

	public String getDeviceCode() {
		return dataObj.getDeviceCode();
	}
	
	public String getDeviceId() {
		return dataObj.getDeviceId();
	}
	
	/**
	 * May return null, as deviceType is boxed and has no default.
	 */
	public Integer getDeviceType() {
		return dataObj.getDeviceType();
	}

	public String getJson() {
		return getData();
	}
	
	public String getMessCode() {
		return dataObj.getMessCode();
	}
	
	public String getNewData() {
		return JsonUtils.toJson(dataObj);
	}
	
	public String getNickName() {
		return dataObj.getNickName();
	}
	
	public String getPassword() {
		return dataObj.getPassword();
	}
	
	public String getPhone() {
		return dataObj.getPhone();
	}
	
	/**
	 * Returns null if encryption throws, after printing the stack trace.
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
	
	/**
	 * Returns 0 if setTime was never called, since the field is a primitive long.
	 */
	public long getTime() {
		return dataObj.getTime();
	}
	
	public void setAtetId(String atetId) {
		this.dataObj.setAtetId(atetId);
	}

	public void setChannelId(String channelId) {
		this.dataObj.setChannelId(channelId);
	}
	
	public void setDeviceCode(String deviceCode) {
		this.dataObj.setDeviceCode(deviceCode);
	}
	
	public void setDeviceId(String deviceId) {
		this.dataObj.setDeviceId(deviceId);
	}

	public void setDeviceType(Integer deviceType) {
		this.dataObj.setDeviceType(deviceType);
	}

	public void setMessCode(String messCode) {
		this.dataObj.setMessCode(messCode);
	}
	
	public void setNickName(String nickName) {
		this.dataObj.setNickName(nickName);
	}
	
	public void setPassword(String password) {
		this.dataObj.setPassword(password);
	}
	
	public void setPhone(String phone) {
		this.dataObj.setPhone(phone);
	}
	
	public void setTime(long time) {
		this.dataObj.setTime(time);
	}
	
}
