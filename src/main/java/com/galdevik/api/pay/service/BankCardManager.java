/*
 * Forwards bank card pay calls to pay.core.BankCardManager; several methods are second names for
 * the same call.
 */
package com.galdevik.api.pay.service;

import android.content.Context;

import com.galdevik.api.entity.BindBankCardInfo;
import com.galdevik.api.entity.PayHolder;

/**
 * Bank card pay: see pay.core.BankCardManager.
 */
public class BankCardManager {

	public static BindBankCardInfo getBindCardInfo(Context context) {
		return com.galdevik.api.pay.core.BankCardManager.getBindCardInfo(context);
	}

	public static BindBankCardInfo getBindBankCardInfo(Context context) {
		// Gives the same result as getBindCardInfo.
		return getBindCardInfo(context);
	}

	public static void addNewBankCard(PayHolder holder, String cardNo) {
		com.galdevik.api.pay.core.BankCardManager.addNewBankCard(holder, cardNo);
	}

	public static void bindNewCard(PayHolder holder, String cardNo) {
		// Same as addNewBankCard; the card number is passed through unchanged.
		addNewBankCard(holder, cardNo);
	}

	public static void payByBankCard(PayHolder holder, String shortCardNo) {
		com.galdevik.api.pay.core.BankCardManager.payByBankCard(holder, shortCardNo);
	}

	public static void payWithBoundCard(PayHolder holder, String shortCardNo) {
		// Same as payByBankCard, with the short card number of a bound card.
		payByBankCard(holder, shortCardNo);
	}

	public static void requestCaptcha(PayHolder holder, String cardNo, String creditLife, String creditNumber,
			String name, String idNumber, String phone, boolean isCredit) {
		// Forwards to the core getCaptcha in the same argument order; the holder details are
		// needed only here and in bindAndPay.
		com.galdevik.api.pay.core.BankCardManager.getCaptcha(holder, cardNo, creditLife, creditNumber, name,
				idNumber, phone, isCredit);
	}

	public static void bindAndPay(PayHolder holder, String cardNo, String creditLife, String creditNumber,
			String name, String idNumber, String phone, boolean isCredit, String bindToken, String checkCode,
			String orderNo) {
		// The bind token, check code and order number come from the check code step, so
		// requestCaptcha must have been answered first.
		com.galdevik.api.pay.core.BankCardManager.bindAndPay(holder, cardNo, creditLife, creditNumber, name,
				idNumber, phone, isCredit, bindToken, checkCode, orderNo);
	}
}
