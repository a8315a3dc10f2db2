/*
 * Mutable request bean for a bind-and-pay call, holding card, holder, amount, order and device
 * fields, each read and set through a plain getter and setter pair. Nothing is checked or
 * converted: setters store what they get, so a field that is never set stays null, or 0 for the
 * int ones. It carries all the fields of BrilaViaCaptchaReq, plus all those of BrilaViaPayReq
 * except shortCardNo, plus checkCode and token.
 */
package com.galdevik.api.entity;

public class BrilaViaBindAndPayReq {

	private String appId;
	/**
	 * userId is an int here, so ids outside the int range cannot be carried.
	 */
	private int userId;
	private String cardNo;
	private String expiredDate;
	private String cvv;
	/**
	 * The holder details sit beside the card data: name, idType as an int code, holder id and
	 * phone number.
	 */
	private String holderName;
	private int idType;
	private String holderId;
	private String phoneNo;
	/**
	 * amount, payPoint and counts are plain ints, and this class checks no unit or range for them.
	 */
	private int amount;
	private int payPoint;
	private int counts;
	/**
	 * orderNo and cpOrderNo are separate fields, and nothing here ties one to the other.
	 */
	private String orderNo;
	/**
	 * checkCode and token exist only in this request, not in the captcha or pay requests.
	 */
	private String checkCode;
	private String token;
	private String packageName;
	private String gameName;
	private String partnerId;
	private String cpId;
	private String cpNotifyUrl;
	private String cpOrderNo;
	private String deviceId;
	private String productId;
	private String deviceCode;
	/**
	 * deviceType is an int code, kept beside the string deviceId and deviceCode.
	 */
	private int deviceType;
	private String channelId;
	private String cpPrivateInfo;
	private String atetId;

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

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getHolderId() {
		return holderId;
	}

	public void setHolderId(String holderId) {
		this.holderId = holderId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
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

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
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

	@Override
	public String toString() {
		// Lists every field by name in declaration order, with null strings printed as null and
		// ints in decimal.
		return "BrilaViaBindAndPayReq [appId=" + appId + ", userId=" + userId + ", cardNo=" + cardNo + ", expiredDate=" + expiredDate + ", cvv=" + cvv + ", holderName=" + holderName + ", idType=" + idType + ", holderId=" + holderId + ", phoneNo=" + phoneNo + ", amount=" + amount + ", payPoint=" + payPoint + ", counts=" + counts + ", orderNo=" + orderNo + ", checkCode=" + checkCode + ", token=" + token + ", packageName=" + packageName + ", gameName=" + gameName + ", partnerId=" + partnerId + ", cpId=" + cpId + ", cpNotifyUrl=" + cpNotifyUrl + ", cpOrderNo=" + cpOrderNo + ", deviceId=" + deviceId + ", productId=" + productId + ", deviceCode=" + deviceCode + ", deviceType=" + deviceType + ", channelId=" + channelId + ", cpPrivateInfo=" + cpPrivateInfo + ", atetId=" + atetId + "]";
	}
}
