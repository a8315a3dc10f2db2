/*
 * Shows text in the given toast, or in a new long CustomToast when none is given; the new toast
 * isn't returned, so the caller's reference stays null.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.widget.Toast;

import com.galdevik.tvmarket.view.CustomToast;

public final class ToastUtils {
	
	public static void showToast(Context context, String content, Toast toast) {
		if (toast == null) {
			toast = CustomToast.makeText(context, content, Toast.LENGTH_LONG);
		} else {
			toast.setText(content);
		}
		toast.show();
	}
}
