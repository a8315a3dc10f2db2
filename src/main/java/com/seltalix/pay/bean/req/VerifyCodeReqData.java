/*
 * Carries the seven verification-code request fields as private state behind getters and setters.
 * VerifyCodeReq owns one instance and passes it to JsonUtils.toJson to form the signed data
 * string. captcha and userId are boxed Integer, so an unset value stays null rather than zero.
 */
package com.seltalix.pay.bean.req;

/**
 * Package-private, so only classes in this package, such as VerifyCodeReq, can create one.
 */
class VerifyCodeReqData {
	@SuppressWarnings("unused")
	private String appId;
	@SuppressWarnings("unused")
	private String atetId;
	@SuppressWarnings("unused")
	private Integer captcha;
	@SuppressWarnings("unused")
	private String deviceCode;
	@SuppressWarnings("unused")
	private String productId;
	@SuppressWarnings("unused")
	private String telephone;
	@SuppressWarnings("unused")
	private Integer userId;

	public String getAppId() {
		return appId;
	}

	public String getAtetId() {
		return atetId;
	}

	public Integer getCaptcha() {
		return captcha;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public String getProductId() {
		return productId;
	}

	public String getTelephone() {
		return telephone;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAtetId(String atetId) {
		this.atetId = atetId;
	}

	public void setCaptcha(Integer captcha) {
		this.captcha = captcha;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
