/*
 * Bean naming an order to confirm by app id and order number, with plain getters and setters and a
 * toString that prints both fields.
 */
package com.galdevik.api.entity;

public class ConfirmPayReq {

	private String appId;
	private String orderNo;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public String toString() {
		return "ConfirmPayReq [appId=" + appId + ", orderNo=" + orderNo + "]";
	}
}
