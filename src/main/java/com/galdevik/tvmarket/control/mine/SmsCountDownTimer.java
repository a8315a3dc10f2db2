/*
 * Counts down the captcha resend wait on the bind-phone screen. It shows the seconds left on the
 * button and makes the button clickable again at the end.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.CountDownTimer;

import com.galdevik.tvmarket.Layouts;

final class SmsCountDownTimer extends CountDownTimer
{
  final MineBindPhoneActivity activity;

  public SmsCountDownTimer(MineBindPhoneActivity paramMineBindPhoneActivity, long paramLong1, long paramLong2)
  {
    // The super call fixes the countdown at 60 seconds with a tick every second.
    super(60000L, 1000L);
    this.activity = paramMineBindPhoneActivity;
  }

  public final void onFinish()
  {
    // When the countdown ends, the button's original label comes back and clicks are allowed
    // again.
    this.activity.getCaptchaButton.setText(this.activity.getString(Layouts.getCaptchaText));
    this.activity.getCaptchaButton.setClickable(true);
  }

  public final void onTick(long paramLong)
  {
    this.activity.getCaptchaButton.setClickable(false);
    // Integer division drops the fraction, so 42,500 ms left is shown as "42s".
    this.activity.getCaptchaButton.setText(paramLong / 1000L + "s");
  }
}
