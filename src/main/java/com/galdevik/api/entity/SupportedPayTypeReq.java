/*
 * Request bean holding the one device id it carries, printed by toString.
 */
package com.galdevik.api.entity;

public class SupportedPayTypeReq {

	private String deviceId;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public String toString() {
		return "SupportedPayTypeReq [deviceId=" + deviceId + "]";
	}
}
