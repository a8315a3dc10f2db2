/*
 * Answer of the new order number call: PayRequests.newOrder checks code against
 * StatusConstant.SUCCESS and only then stores orderNo in the pay info.
 */
package com.galdevik.api.entity;

public class OrderNoResp implements AutoType {

	private int code;
	private String orderNo;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public String toString() {
		return "OrderNoResp [code=" + code + ", orderNo=" + orderNo + "]";
	}
}
