/*
 * A string-keyed map of login values with typed read helpers for five fixed keys.
 */
package com.seltalix;

import java.util.HashMap;

/**
 * 登录参数：调用方放入atetid、channelid、devicecode、deviceid、Environment，
 * 以"seltalix_object_login"传给登录界面。
 */
public class PayConfig extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	private String getText(String key) {
		Object value = get(key);
		// A missing key yields null, and any stored object is read through toString, so an Integer
		// 42 comes back as "42".
		return value == null ? null : value.toString();
	}

	public String getAtetId() {
		return getText("atetid");
	}

	public String getChannelId() {
		return getText("channelid");
	}

	public String getDeviceCode() {
		return getText("devicecode");
	}

	public String getDeviceId() {
		return getText("deviceid");
	}

	/**
	 * This key is capitalised, unlike the others, and map lookups are case-sensitive.
	 */
	public String getEnvironment() {
		return getText("Environment");
	}
}
