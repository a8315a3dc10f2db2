/*
 * Request bean carrying the app, device, atetId and channel identifiers, an integer device type
 * and a version code, set one by one and printed by toString.
 */
package com.galdevik.api.entity;

public class OrderNoReq {

	private String appId;
	private String deviceId;
	private String atetId;
	private String channelId;
	private int deviceType;
	/**
	 * Kept as a String rather than a number, so the value passes through as given and is never
	 * compared or parsed here.
	 */
	private String versionCode;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getAtetId() {
		return atetId;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	@Override
	public String toString() {
		return "OrderNoReq [appId=" + appId + ", deviceId=" + deviceId + ", atetId=" + atetId + ", channelId=" + channelId + ", deviceType=" + deviceType + ", versionCode=" + versionCode + "]";
	}
}
