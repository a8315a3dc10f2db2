/*
 * Plain holder of a device id and a channel id, both text; toString prints both for logging.
 */
package com.galdevik.lib_atet_account_system.model;

public class DeviceRespInfo {

	private String deviceId;
	private String channelId;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	@Override
	public String toString() {
		return "DeviceRespInfo [deviceId=" + deviceId + ", channelId=" + channelId + "]";
	}
}
