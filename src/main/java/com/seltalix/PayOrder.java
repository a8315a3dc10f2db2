/*
 * A string-keyed map of order values read through typed getters; it repeats PayConfig's five keys
 * without extending it.
 */
package com.seltalix;

import java.util.HashMap;

/**
 * 订单参数：以"object_pay"在界面之间传递，登录后放入"userid"。
 */
public class PayOrder extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	private String getText(String key) {
		Object value = get(key);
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

	public String getEnvironment() {
		return getText("Environment");
	}

	public Integer getUserId() {
		Object value = get("userid");
		// A missing userid reads as 0, and a stored value is parsed from its text, so "1007" gives
		// 1007 while non-numeric text throws NumberFormatException.
		return value == null ? Integer.valueOf(0) : Integer.valueOf(value.toString());
	}

	private Integer getNumber(String key) {
		Object value = get(key);
		// Unlike getUserId, a missing key gives null here, so getPrice and getQuantity can return
		// null, and unboxing that into an int would throw.
		return value == null ? null : Integer.valueOf(value.toString());
	}

	public String getAppId() {
		return getText("appid");
	}

	public String getAppKey() {
		return getText("appkey");
	}

	/**
	 * A price stored as the Integer 600 or as the String "600" both read as 600, while "6.00"
	 * throws NumberFormatException.
	 */
	public Integer getPrice() {
		return getNumber("price");
	}

	public String getProductId() {
		return getText("productid");
	}

	public Integer getQuantity() {
		return getNumber("quantity");
	}

	public String getWaresId() {
		return getText("waresid");
	}

	public String getWaresName() {
		return getText("waresname");
	}

	public String getGameName() {
		return getText("gamename");
	}

	public String getGameIcon() {
		return getText("gameicon");
	}

	public String getCpPrivateInfo() {
		return getText("cpprivateinfo");
	}

	/** 附加信息: 即cpprivateinfo */
	public String getExtraInfo() {
		return getCpPrivateInfo();
	}

	public String getNotifyUrl() {
		return getText("notifyurl");
	}

	public String getExOrderNo() {
		return getText("exorderno");
	}

	public String getVersionCode() {
		return getText("versioncode");
	}
}
