/*
 * Counts down on a button for resending a verification code: each tick disables the button and
 * shows the remaining seconds, and finishing re-enables it with a resource string. Updates are
 * skipped while the button isn't shown.
 */
package com.seltalix.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;

/**
 * 发送验证码计时类
 * 
 */
public class TimeCount extends CountDownTimer {

	private Button btn_code;
	private Context context;

	public TimeCount(Context context, long millisInFuture,
			long countDownInterval, Button btn_code) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		this.context = context;
		this.btn_code = btn_code;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		if (btn_code.isShown()) {
			btn_code.setClickable(true);
			btn_code.setText(StringUtils.getResourceString(
					context, ViewIds2.viewId136));
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		if (btn_code.isShown()) {
			btn_code.setClickable(false);
			// Integer division floors the remaining time, so 59,800 ms shows 59.
			btn_code.setText("重新获取（" + millisUntilFinished / 1000 + "）");
		}
	}
}
