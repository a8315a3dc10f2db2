/*
 * Applies MineBindPhoneActivity's screen changes on this handler's thread, reading the activity's
 * loading views, smsCountDownTimer and phoneNumber directly.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.view.CustomToast;

/**
 * Runs the bind-phone screen's updates: 0/1 show and hide loading, 2 captcha sent (countdown
 * starts), 3 shows an error, 4 the phone is bound and the screen closes.
 */
final class BindPhoneHandler extends Handler {
	final MineBindPhoneActivity activity;

	BindPhoneHandler(MineBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadingImage.setVisibility(View.VISIBLE);
			activity.loadingAnimation.start();
			break;
		case 1:
			activity.loadingAnimation.stop();
			activity.loadingImage.setVisibility(View.INVISIBLE);
			break;
		case 2:
			CustomToast.makeText(activity, "获取验证码成功", 0).show();
			// The countdown starts only when code 2 arrives after the server answers, not when the
			// request is sent.
			activity.smsCountDownTimer.start();
			break;
		case 3:
			// An empty message is replaced by the fixed fallback text.
			String error = msg.obj.toString();
			if (error.length() == 0) {
				error = "系统异常";
			}
			CustomToast.makeText(activity, error, 0).show();
			break;
		case 4:
			CustomToast.makeText(activity, "绑定手机成功", 0).show();
			// The cached current user, when there is one, takes the bound number locally; the user
			// is not reloaded from the server here.
			if (BaseApplication.currentUser != null) {
				BaseApplication.currentUser.setPhone(activity.phoneNumber);
			}
			// The screen closes only on code 4; an error leaves it open for another try.
			activity.finish();
			break;
		default:
			break;
		}
	}
}
