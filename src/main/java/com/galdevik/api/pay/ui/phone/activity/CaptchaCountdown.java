/*
 * Counts 60 seconds in 1-second ticks after a check code is sent, showing the seconds left on the
 * button and re-enabling it at the end.
 */
package com.galdevik.api.pay.ui.phone.activity;

import android.os.CountDownTimer;

/** A new check code may be asked for after 60 seconds. */
final class CaptchaCountdown extends CountDownTimer {

	final PhoneNumberManagerActivity activity;

	CaptchaCountdown(PhoneNumberManagerActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division rounds down, so 59999 ms left shows "59s".
		activity.countdownButton.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		activity.countdownRunning = false;
		activity.countdownButton.setText("获取验证码");
		activity.countdownButton.setEnabled(true);
	}
}
