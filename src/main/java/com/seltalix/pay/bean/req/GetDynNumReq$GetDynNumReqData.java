/*
 * Holds the card fields that GetDynNumReq serializes into its data string. Nine fields are
 * package-private so GetDynNumReq.requestChk can read them directly. cvv and expiredDate are
 * private and are not among the fields it checks, so they may stay null while the request still
 * passes.
 */
package com.seltalix.pay.bean.req;

class GetDynNumReq$GetDynNumReqData {
	/**
	 * An Integer, so requestChk can tell an unset amount (null) from a set one.
	 */
	Integer amount; // 消费金额
	String appId;// 应用ID
	String cardNo; // 卡号
	private String cvv; // CVV
	private String expiredDate; // 有效期
	String holderId; // 开户人id
	String holderName; // 开户人姓名
	/**
	 * Checked only for null; no range of values is enforced here.
	 */
	Integer idType; // 开户人证件类型
	String orderNo; // 订单号
	String phoneNo; // 开户人预留手机号
	Integer userId; // 用户id

	public Integer getAmount() {
		return amount;
	}

	public String getAppId() {
		return appId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCvv() {
		return cvv;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public String getHolderId() {
		return holderId;
	}

	public String getHolderName() {
		return holderName;
	}

	public Integer getIdType() {
		return idType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setHolderId(String holderId) {
		this.holderId = holderId;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public void setIdType(Integer idType) {
		this.idType = idType;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
