/*
 * Gson type token carrying the generic type List<BankCardInfo> needed to deserialize the card
 * array.
 */
package com.seltalix.pay.bank.querybind;

import com.seltalix.pay.bank.BankCardInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class BankCardListType extends
		TypeToken<List<BankCardInfo>> {
	final QueryBindCard owner;

	BankCardListType(QueryBindCard owner) {
		this.owner = owner;
	}
}
