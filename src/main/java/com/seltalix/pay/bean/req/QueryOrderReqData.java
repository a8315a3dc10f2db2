/*
 * Two-field payload for QueryOrderReq; both fields are package-private so its requestChk reads
 * them directly.
 */
package com.seltalix.pay.bean.req;

class QueryOrderReqData {
	String appId;
	String orderNo;

	public String getAppId() {
		return appId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
