/*
 * Serializable bean for an order response, holding plain fields with getters and setters and no
 * logic.
 */
package com.seltalix.pay.bean;

import java.io.Serializable;

public class RespOrder implements Serializable {
	/**
	 * Fixed version for Java serialization compatibility across builds.
	 */
	private static final long serialVersionUID = 1L;
	private Integer amount;
	private Integer amountType;
	/**
	 * Every numeric field is a boxed Integer and may be null when absent, so comparing code to 0
	 * needs a null check before unboxing.
	 */
	private Integer code;
	private Integer counts;
	private String desc;
	private Integer deviceType;
	private String orderNo;
	private String payPointName;
	/**
	 * state and code are separate fields; nothing in this class ties one to the other.
	 */
	private Integer state;

	public Integer getAmount() {
		return amount;
	}

	public Integer getAmountType() {
		return amountType;
	}

	public Integer getCode() {
		return code;
	}

	public Integer getCounts() {
		return counts;
	}

	public String getDesc() {
		return desc;
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPayPointName() {
		return payPointName;
	}

	public Integer getState() {
		return state;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setAmountType(Integer amountType) {
		this.amountType = amountType;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setCounts(Integer counts) {
		this.counts = counts;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayPointName(String payPointName) {
		this.payPointName = payPointName;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
