/*
 * Forwards calls to UnicomPayHelper for the saved phone binding, the check code, binding and the
 * phone bill payment, passing each argument through unchanged.
 */
package com.galdevik.api.pay.logic;

import android.content.Context;

import com.galdevik.api.entity.BindUnicomInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.pay.core.UnicomPayHelper;

/**
 * Phone bill pay requests: see pay.core.UnicomPayHelper.
 */
public class PhoneRequestSender {

	/**
	 * Reads the saved binding from UnicomPayHelper; clearBindInfo below removes it.
	 */
	public static BindUnicomInfo getBindInfo(Context context) {
		return UnicomPayHelper.getBindInfo(context);
	}

	public static void clearBindInfo(Context context) {
		UnicomPayHelper.clearBindInfo(context);
	}

	public static void getCheckCode(PayHolder holder, String phone) {
		UnicomPayHelper.getCheckCode(holder, phone);
	}

	/** The check code sent to the phone that is to be bound. */
	public static void requestCaptcha(PayHolder holder, String phone) {
		// Makes the same call as getCheckCode; both ask UnicomPayHelper to send the check code.
		UnicomPayHelper.getCheckCode(holder, phone);
	}

	public static void bindPhone(PayHolder holder, String phone, String checkCode) {
		UnicomPayHelper.bindPhone(holder, phone, checkCode);
	}

	public static void pay(PayHolder holder) {
		UnicomPayHelper.pay(holder);
	}
}
