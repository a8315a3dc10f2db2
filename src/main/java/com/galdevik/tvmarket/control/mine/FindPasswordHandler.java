/*
 * Dispatches find-password UI updates by msg.what: 0 and 1 show and hide the loading view and its
 * animation, 3 toasts an error, 2 toasts the code-sent notice and starts the countdown, and 4
 * toasts success and finishes the activity.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.view.CustomToast;

final class FindPasswordHandler extends Handler {
	final MineFindPasswordActivity activity;
	FindPasswordHandler(MineFindPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		String error;
		switch (msg.what) {
		case 0:// 显示加载
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingAnimation.start();
			break;
		case 1:// 隐藏加载
			activity.loadingAnimation.stop();
			activity.loadingView.setVisibility(View.INVISIBLE);
			break;
		case 3:// 显示错误
			// An empty message falls back to a generic system-error text; obj must be non-null or
			// toString throws.
			error = msg.obj.toString();
			if (error.isEmpty()) {
				error = "系统异常";
			}
			CustomToast.makeText(activity,
					error, 0).show();
			break;
		case 2:// 获取验证码成功
			CustomToast.makeText(activity,
					"获取验证码成功", 0).show();
			activity.countDownTimer.start();
			break;
		case 4:// 找回密码成功
			
			CustomToast.makeText(activity,
					" 找回密码成功", 0).show();
			activity.finish();

			break;
		default:
			break;
		}
	}

}
