/*
 * Holds the appId, atetId, deviceCode, productId, telephone and userId that GetCodeReq serializes
 * into its data string. All fields are private and each has a plain getter and setter, so nothing
 * outside reads them directly, and GetCodeReq.requestChk checks none of them.
 */
package com.seltalix.pay.bean.req;

class GetCodeReq$GetCodeReqData {
	private String appId; // 应用id
	private String atetId; // 金账号id
	private String deviceCode; // 设备编号
	private String productId; // 产品id
	private String telephone; // 电话
	private Integer userId; // 用户id

	public String getAppId() {
		return appId;
	}

	public String getAtetId() {
		return atetId;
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
