package com.galdevik.api.pay.manager.listener;

import com.galdevik.api.entity.BrilaViaVerifyCardNumResp;

/**
 * What a pay screen hears back from the pay channel helpers (bank card, Unicom); each screen
 * overrides the answers it waits for.
 */
public abstract class ChannelPayListener {

	/** The request ended, whatever its outcome; the screen may send the next one. */
	public void onRequestEnd() {
	}

	/** A new bank card number was checked: whether it is a credit card, and its issuer. */
	public void onCardVerified(boolean isCredit, BrilaViaVerifyCardNumResp resp) {
	}

	/** A check code was sent by SMS; for a bank card, with the order and the token it belongs to. */
	public void onCheckCodeSent(String orderNo, String token) {
	}

	/** A phone number was bound to the user. */
	public void onBound(String number) {
	}

	/** The payment ended with a StatusConstant code (PAY_SUCCESS, PAY_FAIL...). */
	public void onPayResult(int code) {
	}

	/** A request failed; the text tells the user why. */
	public void onError(String message) {
	}
}
