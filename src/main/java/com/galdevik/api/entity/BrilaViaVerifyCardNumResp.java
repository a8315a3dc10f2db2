/*
 * Response bean for the card number check, with an int code, the issuer as text and an int card
 * type. It implements AutoType and Serializable, and the fixed serialVersionUID of 1 keeps
 * serialized instances readable as long as the fields stay compatible.
 */
package com.galdevik.api.entity;

public class BrilaViaVerifyCardNumResp implements AutoType, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String issuer;
	private int cardType;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	@Override
	public String toString() {
		return "BrilaViaVerifyCardNumResp [code=" + code + ", issuer=" + issuer + ", cardType=" + cardType + "]";
	}
}
