/*
 * Inner payload of the bound-card query: cards, kept as an untyped Object, plus the result code
 * and description. It is filled by the second JSON parse in QueryBindCardResp.
 */
package com.seltalix.pay.bean.resp;

class QueryBindCardRespData {
	@SuppressWarnings("unused")
	private Object cards;
	@SuppressWarnings("unused")
	private Integer code;
	@SuppressWarnings("unused")
	private String desc;

	public Object getCards() {
		return cards;
	}

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public void setCards(Object cards) {
		this.cards = cards;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
