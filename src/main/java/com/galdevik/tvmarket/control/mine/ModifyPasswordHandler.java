/*
 * Applies modify-password UI updates by msg.what: 0 and 1 show and hide the loading view and its
 * animation, 3 toasts the error text, and 2 toasts success and finishes the activity; other codes
 * are ignored.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.view.CustomToast;

final class ModifyPasswordHandler extends Handler {
	
	final MineModifyPasswordActivity activity;
	ModifyPasswordHandler(MineModifyPasswordActivity activity){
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
			// Empty text becomes a generic system-error message; a null obj would throw here.
			error = msg.obj.toString();
			if (error.isEmpty()) {
				error = "系统异常";
			}
			CustomToast.makeText(activity,
					error, 0).show();
			break;
		case 2:// 修改成功
			CustomToast.makeText(activity,
					"修改密码成功", 0).show();
			activity.finish();
			break;

		default:
			break;
		}
	}

}
