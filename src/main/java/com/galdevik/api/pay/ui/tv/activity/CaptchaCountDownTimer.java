/*
 * Countdown of the bind screen's check code button, which shows the seconds left and then lets a
 * new code be asked for.
 */
package com.galdevik.api.pay.ui.tv.activity;

import android.os.CountDownTimer;

import com.galdevik.api.R;

/** A check code lasts 60 seconds; after that a new one must be asked for. */
final class CaptchaCountDownTimer extends CountDownTimer {

	final BindBankCardActivity activity;

	CaptchaCountDownTimer(BindBankCardActivity activity) {
		// 60000 ms in all, one tick per 1000 ms.
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 42500 ms left shows "42s".
		activity.checkCodeButton.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		// Both tokens are forgotten and the code is marked expired before the button comes back.
		activity.captchaToken = null;
		activity.bindToken = null;
		activity.captchaExpired = true;
		activity.checkCodeButton.setText(R.string.bind_bank_card_dialog_btn_check_code_string);
		activity.checkCodeButton.setEnabled(true);
	}
}
