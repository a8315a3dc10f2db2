/*
 * Inner payload of a card-info query: the result code and description plus five card attributes,
 * all held privately behind getters and setters. QueryCardInfoResp fills it either by parsing its
 * data string or through its own setters. It serializes the object back when its own data string
 * is blank.
 */
package com.seltalix.pay.bean.resp;

/**
 * Package-private, so code outside this package reads these values only through QueryCardInfoResp.
 */
class QueryCardInfoRespData {
	@SuppressWarnings("unused")
	private String cardOrg;
	@SuppressWarnings("unused")
	private String cardType;
	@SuppressWarnings("unused")
	private Integer code;
	@SuppressWarnings("unused")
	private String desc;
	@SuppressWarnings("unused")
	private String issuer;
	@SuppressWarnings("unused")
	private String validFlag;
	@SuppressWarnings("unused")
	private String validateType;

	public String getCardOrg() {
		return cardOrg;
	}

	public String getCardType() {
		return cardType;
	}

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getIssuer() {
		return issuer;
	}

	public String getValidFlag() {
		return validFlag;
	}

	public String getValidateType() {
		return validateType;
	}

	public void setCardOrg(String cardOrg) {
		this.cardOrg = cardOrg;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	public void setValidateType(String validateType) {
		this.validateType = validateType;
	}
}
