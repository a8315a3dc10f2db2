/*
 * Mutable bean holding card, holder, amount and order number fields, each behind a plain getter
 * and setter; unset strings stay null and unset ints stay 0. Its fields are
 * BrilaViaBindAndPayReq's card and holder fields plus amount and orderNo, without the pay and
 * device fields.
 */
package com.galdevik.api.entity;

public class BrilaViaCaptchaReq {

	private String appId;
	private int userId;
	private String cardNo;
	private String expiredDate;
	private String cvv;
	private String holderName;
	private int idType;
	private String holderId;
	private String phoneNo;
	/**
	 * amount is an int with no range check, while orderNo is kept as text.
	 */
	private int amount;
	private String orderNo;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getHolderId() {
		return holderId;
	}

	public void setHolderId(String holderId) {
		this.holderId = holderId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public String toString() {
		// Every field in declaration order, with null strings printed as null.
		return "BrilaViaCaptchaReq [appId=" + appId + ", userId=" + userId + ", cardNo=" + cardNo + ", expiredDate=" + expiredDate + ", cvv=" + cvv + ", holderName=" + holderName + ", idType=" + idType + ", holderId=" + holderId + ", phoneNo=" + phoneNo + ", amount=" + amount + ", orderNo=" + orderNo + "]";
	}
}
