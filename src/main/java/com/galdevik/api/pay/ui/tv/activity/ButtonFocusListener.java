/*
 * Callback of the bind screen's requests that writes each answer back into BindBankCardActivity's
 * fields. It clears the busy state, stores both tokens, disables the check code button and starts
 * its countdown. Every pay result finishes the screen, and anything but success shows a failure
 * toast.
 */
package com.galdevik.api.pay.ui.tv.activity;

import com.galdevik.api.R;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.pay.core.callback.PayCallback;
import com.galdevik.api.utils.ToastUtils;

/** Answers of the bind-and-pay requests of the bind screen. */
final class ButtonFocusListener extends PayCallback {

	final BindBankCardActivity activity;

	ButtonFocusListener(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestEnd() {
		activity.requestState = 0;
	}

	@Override
	public void onCheckCodeSent(String orderNo, String token) {
		// The first value goes into captchaToken and the second into bindToken. The expired flag
		// is cleared so the new code counts.
		activity.captchaToken = orderNo;
		activity.bindToken = token;
		activity.captchaExpired = false;
		activity.checkCodeButton.setEnabled(false);
		activity.captchaTimer.start();
	}

	@Override
	public void onPayResult(int code) {
		if (code == StatusConstant.PAY_SUCCESS) {
			// the bank card tab ends the payment as paid when it comes back
			BindBankCardActivity.isRunning = true;
		} else {
			ToastUtils.show(activity, R.string.pay_request_fail);
		}
		activity.finish();
	}

	@Override
	public void onError(String message) {
		ToastUtils.show(activity, message);
	}
}
