/*
 * Shows short toasts through one shared Toast, updating its text and showing it again on each
 * call.
 */
package com.seltalix.common.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
	
	private static Toast toast = null;

	public static void show(Context context, String message) {
		if(toast == null) {
			// The Toast is built with the context from the first call only; later calls reuse it
			// and ignore their own context.
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT); 
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
	
	public static void show(Context context, int resid) {
		if(toast == null) {
			toast = Toast.makeText(context, resid, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resid);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/** 显示错误码(字符串资源id)对应的提示 */
	public static void showErrorCode(Context context, int resid) {
		show(context, resid);
	}

	/** 显示一段提示文字 */
	public static void showText(Context context, String message) {
		show(context, message);
	}

}
