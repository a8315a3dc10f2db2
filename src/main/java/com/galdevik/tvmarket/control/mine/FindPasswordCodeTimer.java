/*
 * Runs a sixty-second countdown on the find-password screen's get-captcha button. While it runs,
 * the button cannot be clicked and shows the seconds left, for example 59999 ms as "59s". When it
 * ends, the button shows the get-captcha text and is clickable again.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.CountDownTimer;

import com.galdevik.tvmarket.StringIds;

final class FindPasswordCodeTimer extends CountDownTimer {
	final MineFindPasswordActivity activity;

	public FindPasswordCodeTimer(MineFindPasswordActivity activity, long millisInFuture, long countDownInterval) {
		// The duration and interval are fixed at 60000 ms and 1000 ms, whatever values are passed
		// in.
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		this.activity.getCaptchaButton.setText(this.activity.getString(StringIds.getCaptcha));
		this.activity.getCaptchaButton.setClickable(true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		this.activity.getCaptchaButton.setClickable(false);
		this.activity.getCaptchaButton.setText((millisUntilFinished / 1000) + "s");
	}
}
