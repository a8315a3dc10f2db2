/*
 * Flat request bean that gathers the partner, user, device, channel, cp order, app and amount
 * fields of one payment into one object. There is a getter and setter per field, and toString
 * lists them all in declaration order. Ints default to 0 and strings to null, so any field left
 * unset reads as that default.
 */
package com.galdevik.api.entity;

public class UnicomPayReq {

	private String partnerId;
	private int userId;
	private String deviceId;
	private String productId;
	private String deviceCode;
	private int deviceType;
	private String channelId;
	private String cpId;
	/**
	 * Two order numbers live side by side, this one and orderNo below, so the right field has to
	 * be chosen when filling the bean.
	 */
	private String cpOrderNo;
	/**
	 * Spelled cpNotifyUrl here but notifyurl in PayInfo, so copying from a PayInfo needs each
	 * field mapped by hand.
	 */
	private String cpNotifyUrl;
	private String packageName;
	private String gameName;
	private String appId;
	/**
	 * payPoint, counts and amount have the same names and types as in PayPointCheckReq, so values
	 * copy across one to one.
	 */
	private int payPoint;
	private int counts;
	private int amount;
	private int amountType;
	private String orderNo;
	/**
	 * Integer code kept apart from the string ids; it reads 0 when unset.
	 */
	private int payType;
	private String cpPrivateInfo;
	private String atetId;

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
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

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getCpOrderNo() {
		return cpOrderNo;
	}

	public void setCpOrderNo(String cpOrderNo) {
		this.cpOrderNo = cpOrderNo;
	}

	public String getCpNotifyUrl() {
		return cpNotifyUrl;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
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

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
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

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmountType() {
		return amountType;
	}

	public void setAmountType(int amountType) {
		this.amountType = amountType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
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

	@Override
	public String toString() {
		return "UnicomPayReq [partnerId=" + partnerId + ", userId=" + userId + ", deviceId=" + deviceId + ", productId=" + productId + ", deviceCode=" + deviceCode + ", deviceType=" + deviceType + ", channelId=" + channelId + ", cpId=" + cpId + ", cpOrderNo=" + cpOrderNo + ", cpNotifyUrl=" + cpNotifyUrl + ", packageName=" + packageName + ", gameName=" + gameName + ", appId=" + appId + ", payPoint=" + payPoint + ", counts=" + counts + ", amount=" + amount + ", amountType=" + amountType + ", orderNo=" + orderNo + ", payType=" + payType + ", cpPrivateInfo=" + cpPrivateInfo + ", atetId=" + atetId + "]";
	}
}
