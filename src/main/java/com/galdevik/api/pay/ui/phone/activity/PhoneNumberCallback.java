/*
 * Updates the phone number screen from the check code and binding requests. It clears the busy
 * state, starts the resend countdown, closes the screen once bound, and shows errors as toasts.
 */
package com.galdevik.api.pay.ui.phone.activity;

import com.galdevik.api.pay.logic.callback.PayCallback2;
import com.galdevik.api.utils.ToastUtils;

/** Answers of the check code and binding requests of the phone number screen. */
final class PhoneNumberCallback extends PayCallback2 {

	final PhoneNumberManagerActivity activity;

	PhoneNumberCallback(PhoneNumberManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestEnd() {
		activity.requestState = 0;
	}

	@Override
	public void onCheckCodeSent(String orderNo, String token) {
		// The button stays disabled until CaptchaCountdown.onFinish re-enables it.
		activity.countdownButton.setEnabled(false);
		activity.countdownRunning = true;
		activity.countDownTimer.start();
	}

	@Override
	public void onBound(String number) {
		activity.finish();
	}

	@Override
	public void onError(String message) {
		ToastUtils.show(activity, message);
	}
}
