/*
 * Both lists start empty and the getters return them directly, so BankBindService adds to them
 * while parsing, and a failed exchange still yields two empty lists, never null.
 */
package com.brilavia.interfaceVo.querybankbind;

import com.brilavia.base.CommonResponse;
import com.brilavia.bean.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the binding query: the banks the merchant accepts and the cards the user has bound.
 */
public class BankBindResponse extends CommonResponse {
	private List<CardInfo> acceptBanks = new ArrayList<CardInfo>();
	private List<CardInfo> bindCards = new ArrayList<CardInfo>();

	public List<CardInfo> getAcceptBanks() {
		return acceptBanks;
	}

	public List<CardInfo> getBindCards() {
		return bindCards;
	}
}
