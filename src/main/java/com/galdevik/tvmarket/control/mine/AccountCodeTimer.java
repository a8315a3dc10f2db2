/*
 * Runs a sixty-second countdown on the account screen's captcha button. While it runs, the button
 * cannot be clicked and shows the seconds left. When it ends, the button shows the get-captcha
 * text and becomes clickable again.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.CountDownTimer;

import com.galdevik.tvmarket.StringIds;

final class AccountCodeTimer extends CountDownTimer {
	final MineAccountManagerActivity activity;

	public AccountCodeTimer(MineAccountManagerActivity activity, long millisInFuture, long countDownInterval) {
		// The duration and interval are fixed at 60000 ms and 1000 ms, whatever values are passed
		// in.
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		this.activity.codeButton.setText(this.activity.getString(StringIds.getCaptcha));
		this.activity.codeButton.setClickable(true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		this.activity.codeButton.setClickable(false);
		// Integer division rounds down, so 59999 ms left shows as "59s".
		this.activity.codeButton.setText((millisUntilFinished / 1000) + "s");
	}
}
