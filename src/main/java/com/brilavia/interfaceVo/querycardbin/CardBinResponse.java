/*
 * The card bin answer: the issuing bank's id and the card type, on top of the common code and
 * message. Both stay null when the exchange fails.
 */
package com.brilavia.interfaceVo.querycardbin;

import com.brilavia.base.CommonResponse;

public class CardBinResponse extends CommonResponse {
	private String bankId;
	private String cardType;

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
