package com.galdevik.tvmarket.control.mygame.update;

import com.google.gson.Gson;

/**
 * The body of the game update requests (game info, game versions, pre-installed games); fields
 * left unset are not sent.
 */
public class HttpReqParams {

	private String deviceId;

	private String gameId;

	private String packageNames;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setPackageNames(String packageNames) {
		this.packageNames = packageNames;
	}

	public String toJsonParam() {
		return new Gson().toJson(this);
	}
}
