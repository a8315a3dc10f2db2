/*
 * Plain holder that GetQRCodeReq serialises as its data payload. appId, flag and orderNo are
 * package-private so GetQRCodeReq.requestChk reads them directly, while userId stays private and
 * is reached only through its accessors.
 */
package com.seltalix.pay.bean.req;

/**
 * 获取二维码信息接口请求参数
 * 
 */
class GetQRCodeReqData {
	String appId;
	Integer flag;
	String orderNo;
	private Integer userId;

	public String getAppId() {
		return appId;
	}

	public Integer getFlag() {
		return flag;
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

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
