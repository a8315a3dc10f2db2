/*
 * A plain holder that BankBindService fills from the bankId, bankName, cardType and cardId
 * attributes of bank and card elements; any missing attribute stays null.
 */
package com.brilavia.bean;

/**
 * A bank card: the bank's id and name, the type (FusionCode.CREDIT_TYPE / DEBIT_TYPE) and the card
 * number (for a bound card only its last digits).
 */
public class CardInfo {
	private String cardBankId;
	private String bankName;
	private String cardType;
	private String cardId;

	public String getCardBankId() {
		return cardBankId;
	}

	public void setCardBankId(String cardBankId) {
		this.cardBankId = cardBankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
}
