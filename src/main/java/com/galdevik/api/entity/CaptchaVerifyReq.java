/*
 * Bean that carries a captcha back for checking: the same six fields as CaptchaReq plus captcha,
 * each with a plain getter and setter and no validation.
 */
package com.galdevik.api.entity;

public class CaptchaVerifyReq {

	private String appId;
	private String productId;
	private String deviceCode;
	private String telephone;
	private int userId;
	/**
	 * captcha is the one field CaptchaReq lacks; it is kept as text, so leading zeros survive.
	 */
	private String captcha;
	private String atetId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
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

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getAtetId() {
		return atetId;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	@Override
	public String toString() {
		return "CaptchaVerifyReq [appId=" + appId + ", productId=" + productId + ", deviceCode=" + deviceCode + ", telephone=" + telephone + ", userId=" + userId + ", captcha=" + captcha + ", atetId=" + atetId + "]";
	}
}
