/*
 * Holds the request fields and serializes them with Gson. Callers set what one request needs and
 * then call toJsonParam once for the body.
 */
package com.galdevik.tvmarket.control.mygame.update;

import com.google.gson.Gson;

/**
 * The body of the game update requests (game info, game versions, pre-installed games) and of the
 * device registration; fields left unset are not sent.
 */
public class HttpReqParams {

	private String deviceId;

	private String gameId;

	private String packageNames;

	private String channelId;

	private String deviceCode;

	private String productId;

	/**
	 * It is an Integer, not an int, so an unset type stays null and Gson leaves it out like the
	 * unset strings, instead of sending 0.
	 */
	private Integer type;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setPackageNames(String packageNames) {
		this.packageNames = packageNames;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String toJsonParam() {
		return new Gson().toJson(this);
	}
}
