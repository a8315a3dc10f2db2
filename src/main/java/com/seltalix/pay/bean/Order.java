/*
 * Serializable bean for an order, made of plain private fields with getters and setters and no
 * validation or defaults, so every field is null until set.
 */
package com.seltalix.pay.bean;

import java.io.Serializable;

public class Order implements Serializable {
	/**
	 * Fixed version so serialized instances stay readable while the field layout remains
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String appId;
	private String cpOrderNo;
	private String orderNo;
	/**
	 * Boxed Integer, so an unset amount is null rather than 0; callers that unbox it must check
	 * for null first.
	 */
	private Integer amount;
	private String productId;
	private String atetId;
	private String cpNotifyUrl;
	private String cpPrivateInfo;
	private String payPoint;
	private String deviceId;
	private Integer userId;
	/**
	 * Also boxed and null until set; nothing here checks that it is positive.
	 */
	private Integer count;
	private String versionCode;

	public Integer getAmount() {
		return amount;
	}

	public String getAppId() {
		return appId;
	}

	public String getAtetId() {
		return atetId;
	}

	public Integer getCount() {
		return count;
	}

	public String getCpNotifyUrl() {
		return cpNotifyUrl;
	}

	public String getCpOrderNo() {
		return cpOrderNo;
	}

	public String getCpPrivateInfo() {
		return cpPrivateInfo;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPayPoint() {
		return payPoint;
	}

	public String getProductId() {
		return productId;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * No range check; zero or negative amounts are stored unchanged.
	 */
	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in atetId as given.
	 */
	public void setAtetId(String atet_id) {
		this.atetId = atet_id;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
	}

	public void setCpOrderNo(String cpOrderNo) {
		this.cpOrderNo = cpOrderNo;
	}

	public void setCpPrivateInfo(String cpPrivateInfo) {
		this.cpPrivateInfo = cpPrivateInfo;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayPoint(String payPoint) {
		this.payPoint = payPoint;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

}
