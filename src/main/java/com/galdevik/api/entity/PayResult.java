/*
 * Bean pairing an int retcode with two separate order numbers, orderNo and cpOrderNo, so a result
 * can be matched to either. toString prints all three fields.
 */
package com.galdevik.api.entity;

public class PayResult {

	private int retcode;
	private String orderNo;
	private String cpOrderNo;

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCpOrderNo() {
		return cpOrderNo;
	}

	public void setCpOrderNo(String cpOrderNo) {
		this.cpOrderNo = cpOrderNo;
	}

	@Override
	public String toString() {
		return "PayResult [retcode=" + retcode + ", orderNo=" + orderNo + ", cpOrderNo=" + cpOrderNo + "]";
	}
}
