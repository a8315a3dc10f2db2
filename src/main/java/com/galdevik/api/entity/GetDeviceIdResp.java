/*
 * Answer bean with a result code, device id, atetId and channel id. Implementing AutoType lets it
 * be the class PayRequests.send parses an answer into, since send requires that bound. Ints left
 * out of an answer read as 0.
 */
package com.galdevik.api.entity;

public class GetDeviceIdResp implements AutoType {

	private int code;
	private String deviceId;
	private String atetId;
	private String channelId;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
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

	@Override
	public String toString() {
		return "GetDeviceIdResp [code=" + code + ", deviceId=" + deviceId + ", atetId=" + atetId + ", channelId=" + channelId + "]";
	}
}
