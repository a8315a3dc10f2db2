/*
 * Answer bean with a result code, the order number and an integer status. As an AutoType it can be
 * the target class of PayRequests.send, and unset ints read as 0.
 */
package com.galdevik.api.entity;

public class QueryOrderResp implements AutoType {

	private int code;
	private String orderNo;
	private int status;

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "QueryOrderResp [code=" + code + ", orderNo=" + orderNo + ", status=" + status + "]";
	}
}
