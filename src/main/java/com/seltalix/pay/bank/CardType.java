/*
 * Each constant carries text equal to its own name, which getValue returns.
 */
package com.seltalix.pay.bank;

/**
 * 银行卡类型，取值与卡信息查询返回的cardType一致。
 */
public enum CardType {
	DEBIT("DEBIT"), CREDIT("CREDIT");

	private final String value;

	CardType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
