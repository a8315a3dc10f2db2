/*
 * Mutable bean for a pay call without full card data: order, amount and device fields plus
 * shortCardNo, each behind a plain getter and setter. Nothing is checked, so unset strings stay
 * null and unset ints stay 0. Its fields match BrilaViaBindAndPayReq without the card, holder,
 * checkCode and token fields, with shortCardNo added at the end.
 */
package com.galdevik.api.entity;

public class BrilaViaPayReq {

	private String appId;
	private int userId;
	/**
	 * amount, payPoint and counts are plain ints; this class keeps no relation among them.
	 */
	private int amount;
	private int payPoint;
	private int counts;
	private String orderNo;
	private String packageName;
	private String gameName;
	private String partnerId;
	private String cpId;
	private String cpNotifyUrl;
	private String cpOrderNo;
	private String deviceId;
	private String productId;
	private String deviceCode;
	private int deviceType;
	private String channelId;
	private String cpPrivateInfo;
	private String atetId;
	/**
	 * shortCardNo is the only card value in this request; the full number, expiry and cvv fields
	 * are absent.
	 */
	private String shortCardNo;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getPayPoint() {
		return payPoint;
	}

	public void setPayPoint(int payPoint) {
		this.payPoint = payPoint;
	}

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getCpNotifyUrl() {
		return cpNotifyUrl;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
	}

	public String getCpOrderNo() {
		return cpOrderNo;
	}

	public void setCpOrderNo(String cpOrderNo) {
		this.cpOrderNo = cpOrderNo;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getCpPrivateInfo() {
		return cpPrivateInfo;
	}

	public void setCpPrivateInfo(String cpPrivateInfo) {
		this.cpPrivateInfo = cpPrivateInfo;
	}

	public String getAtetId() {
		return atetId;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	public String getShortCardNo() {
		return shortCardNo;
	}

	public void setShortCardNo(String shortCardNo) {
		this.shortCardNo = shortCardNo;
	}

	@Override
	public String toString() {
		// Prints all twenty fields in declaration order.
		return "BrilaViaPayReq [appId=" + appId + ", userId=" + userId + ", amount=" + amount + ", payPoint=" + payPoint + ", counts=" + counts + ", orderNo=" + orderNo + ", packageName=" + packageName + ", gameName=" + gameName + ", partnerId=" + partnerId + ", cpId=" + cpId + ", cpNotifyUrl=" + cpNotifyUrl + ", cpOrderNo=" + cpOrderNo + ", deviceId=" + deviceId + ", productId=" + productId + ", deviceCode=" + deviceCode + ", deviceType=" + deviceType + ", channelId=" + channelId + ", cpPrivateInfo=" + cpPrivateInfo + ", atetId=" + atetId + ", shortCardNo=" + shortCardNo + "]";
	}
}
