/*
 * Holds one bank's display data; BankListAdapter reads the fields directly, and BankSelectListener
 * reads the card number.
 */
package com.galdevik.api.pay.ui.phone.adapter;

import android.content.Context;

/** A bank of the bank list: its name, card number, icon and id. */
public class BankItem {

	final Context context;
	final String name;
	final String cardNo;
	final int iconRes;
	/**
	 * Returned as the list's item id.
	 */
	final int id;

	public BankItem(Context context, String name, String cardNo, int iconRes, int id) {
		this.context = context;
		this.name = name;
		this.cardNo = cardNo;
		this.iconRes = iconRes;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getCardNo() {
		return cardNo;
	}
}
