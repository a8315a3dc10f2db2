/*
 * Countdown of the phone bill tab's check code button.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import android.os.CountDownTimer;

/** A new check code may be asked for after 60 seconds. */
final class CheckCodeTimer extends CountDownTimer {

	final UnicomPayFragment fragment;

	CheckCodeTimer(UnicomPayFragment fragment) {
		// 60000 ms in all, ticking every 1000 ms.
		super(60000, 1000);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 7900 ms left shows "7s".
		fragment.btnGetCheckCode.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		// At the end the fragment's own reset restores the button.
		UnicomPayFragment.resetCheckCodeButton(fragment);
	}
}
