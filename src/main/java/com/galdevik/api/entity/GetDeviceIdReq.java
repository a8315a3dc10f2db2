/*
 * Plain request bean holding a device code, product id, integer type and channel id. They are
 * filled through setters and printed in full by toString. Nothing here checks or defaults the
 * values, so an unset type reads as 0 and unset strings as null.
 */
package com.galdevik.api.entity;

public class GetDeviceIdReq {

	private String deviceCode;
	private String productId;
	private int type;
	private String channelId;

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	@Override
	public String toString() {
		return "GetDeviceIdReq [deviceCode=" + deviceCode + ", productId=" + productId + ", type=" + type + ", channelId=" + channelId + "]";
	}
}
