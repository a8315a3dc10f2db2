/*
 * Request bean for a card number check holding the app id, an int user id and the card number,
 * each with a plain getter and setter and no validation; toString prints all three.
 */
package com.galdevik.api.entity;

public class BrilaViaVerifyCardNumReq {

	private String appId;
	private int userId;
	private String cardNo;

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

	@Override
	public String toString() {
		return "BrilaViaVerifyCardNumReq [appId=" + appId + ", userId=" + userId + ", cardNo=" + cardNo + "]";
	}
}
