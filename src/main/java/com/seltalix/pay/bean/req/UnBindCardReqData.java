/*
 * Holds the four unbind-card fields that UnBindCardReq serializes as its data payload. The fields
 * are package-private, so UnBindCardReq.requestChk reads them directly.
 */
package com.seltalix.pay.bean.req;

class UnBindCardReqData {
	String appId;
	String bankId;
	String shortCardNo;
	Integer userId;

	public String getAppId() {
		return appId;
	}

	public String getBankId() {
		return bankId;
	}

	public String getShortCardNo() {
		return shortCardNo;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setShortCardNo(String shortCardNo) {
		this.shortCardNo = shortCardNo;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
