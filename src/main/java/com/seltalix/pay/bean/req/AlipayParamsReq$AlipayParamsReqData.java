/*
 * Holds the appId, atetId, orderNo and userId that AlipayParamsReq serializes into its data
 * string; appId and orderNo are package-private so AlipayParamsReq.requestChk can read them
 * directly.
 */
package com.seltalix.pay.bean.req;

class AlipayParamsReq$AlipayParamsReqData {
	String appId; // 应用id
	private String atetId; // 金账号id
	String orderNo; // 订单id
	private Integer userId; // 用户id

	public String getAppId() {
		return appId;
	}

	public String getAtetId() {
		return atetId;
	}

	public String getOrderNo() {
		return orderNo;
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

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
