/*
 * Shared answer type of the bank card and unicom calls. The helpers test code against
 * StatusConstant.SUCCESS, the check code step passes token on to onCheckCodeSent, and a successful
 * bind saves shortCardNo for later card payments.
 */
package com.galdevik.api.entity;

public class PayResultResp implements AutoType {

	private int code;
	private String orderNo;
	private String shortCardNo;
	private String token;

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

	public String getShortCardNo() {
		return shortCardNo;
	}

	public void setShortCardNo(String shortCardNo) {
		this.shortCardNo = shortCardNo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		return "PayResultResp [code=" + code + ", orderNo=" + orderNo + ", shortCardNo=" + shortCardNo + ", token=" + token + "]";
	}
}
