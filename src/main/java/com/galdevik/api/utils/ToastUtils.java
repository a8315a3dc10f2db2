/*
 * Short toast display from a text or a string resource.
 */
package com.galdevik.api.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts from a text or a string resource. */
public class ToastUtils {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		// The resource id is resolved through the given context before showing.
		show(context, context.getString(resId));
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}
}
