/*
 * Handles the result of an SMS code request. On success it shows a toast and starts a countdown on
 * the fragment's submit button. A customMessage status shows the given text, and any other status
 * is shown as a string resource id.
 */
package com.seltalix.pay.binding;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.StringIds;
import com.seltalix.pay.binding.sms.SmsCodeCallback;

/**
 * 短信验证码发送结果回调
 */
final class CountdownListener implements SmsCodeCallback {

	final PayFragment fragment;

	CountdownListener(PayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int status, String msg) {
		if (status == StringIds.success) {
			ToastUtils.show(fragment.activity, StringIds.smsCodeSent);
			// 启动计时器处理
			fragment.countDownTimer = new TimeCount(fragment.activity,
					60000L, 1000L, fragment.submitButton);
			fragment.countDownTimer.start();
		} else if (status == StringIds.customMessage) {
			ToastUtils.show(fragment.activity, msg);
		} else {
			ToastUtils.show(fragment.activity, status);
		}
	}
}
