/*
 * Collects request parameters and turns them into the JSON text that HttpApi sends as the request
 * body. Numbers use boxed types, so an unset field stays null instead of 0. Gson skips null fields
 * by default, so only the parameters that were set appear in the JSON.
 */
package com.nordabex.tcltvmarket.model.net.http;

import com.google.gson.Gson;

/**
 * 网络请求参数, 以 json 发送; 未设置的参数不发送
 */
public class HttpReqParams {

	private String deviceId;
	private String deviceCode;
	private String channelId;
	private String productId;
	private String modelId;
	private Integer userId;
	private Integer currentPage;
	private Integer pageSize;
	private String typeId;
	private String gameType;
	private String gameId;
	private String packageName;
	private String videoType;
	private Integer type;
	private String userName;
	private String password;
	private Long time;
	private String nickName;
	private String email;
	private String phone;
	private String giftPackageId;
	private String address;
	private String qq;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Takes any object and stores its text, so an id given as 7 is sent as the JSON string "7";
	 * null stays null and is left out.
	 */
	public void setTypeId(Object typeId) {
		this.typeId = typeId == null ? null : String.valueOf(typeId);
	}

	public void setGameType(Object gameType) {
		this.gameType = gameType == null ? null : String.valueOf(gameType);
	}

	public void setGameId(Object gameId) {
		this.gameId = gameId == null ? null : String.valueOf(gameId);
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setGiftPackageId(String giftPackageId) {
		this.giftPackageId = giftPackageId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	/** 参数的 json 文本 */
	public String toJsonParam() {
		// Serializes every field, the user name and password included whenever they are set. A
		// fresh Gson is built on each call.
		return new Gson().toJson(this);
	}
}
