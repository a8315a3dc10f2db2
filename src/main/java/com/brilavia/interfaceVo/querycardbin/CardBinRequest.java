/*
 * Adds cardNo after the common fields; a null card number is left out of the XML, because toXml
 * drops null fields.
 */
package com.brilavia.interfaceVo.querycardbin;

import com.brilavia.base.CommonRequest;

import java.util.Map;

/**
 * Card bin query: which bank issued a card number, and its type.
 */
public class CardBinRequest extends CommonRequest {
	private String cardNo;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@Override
	protected void putFields(Map<String, String> fields) {
		fields.put("cardNo", cardNo);
	}
}
