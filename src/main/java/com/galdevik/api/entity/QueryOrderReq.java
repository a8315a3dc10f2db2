/*
 * Request bean carrying the single order number to look up, printed by toString.
 */
package com.galdevik.api.entity;

public class QueryOrderReq {

	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public String toString() {
		return "QueryOrderReq [orderNo=" + orderNo + "]";
	}
}
