/*
 * Runs the account manager screen's UI updates on the handler's thread, keyed by the message's
 * what code. Codes 0 and 1 show and hide the loading view. Codes 2 and 4 report success, set the
 * shared account-changed flag, return result 8001 and finish. Code 6 starts the captcha countdown.
 * Codes 3, 5 and 7 show an error text carried in the message.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.view.CustomToast;

final class AccountHandler extends Handler
{
  final MineAccountManagerActivity activity;

  AccountHandler(MineAccountManagerActivity paramMineAccountManagerActivity)
  {
    this.activity = paramMineAccountManagerActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 0:
      // 0 is View.VISIBLE; the animation starts together with the view so the two stay in step.
      this.activity.loadingView.setVisibility(0);
      this.activity.loadingAnimation.start();
      return;
    default:
      return;
    case 1:
      this.activity.loadingAnimation.stop();
      // 4 is View.INVISIBLE, so the view keeps its layout space while hidden.
      this.activity.loadingView.setVisibility(4);
      return;
    case 2:
      CustomToast.makeText(this.activity, "注册成功", 0).show();
      // The static flag is set before finish() so the account-change screen can read it after this
      // screen closes.
      MineAccountChangeActivity.accountChanged = true;
      this.activity.setResult(8001);
      this.activity.finish();
      return;
    case 4:
      CustomToast.makeText(this.activity, "登录成功", 0).show();
      MineAccountChangeActivity.accountChanged = true;
      this.activity.setResult(8001);
      this.activity.finish();
      return;
    case 6:
      CustomToast.makeText(this.activity, "获取注册验证码成功", 0).show();
      this.activity.countDownTimer.start();
      return;
    case 3:
    case 5:
    case 7:
      // The sender must supply a non-null obj, because toString() is called on it directly.
      String str = paramMessage.obj.toString();
      // An empty message falls back to a fixed generic error text, so the toast is never blank.
      if (str.length() == 0)
        str = "系统异常";
      CustomToast.makeText(this.activity, str, 0).show();
      return;
    }
  }
}
