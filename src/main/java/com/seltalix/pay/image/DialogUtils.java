/*
 * Shows a SuccessDialog built from the order's app id and app key plus the given order id, and
 * blocks dismissal by the back key or by touching outside it.
 */
package com.seltalix.pay.image;

import android.app.Activity;

import com.seltalix.PayOrder;
import com.seltalix.common.widget.SuccessDialog;

public final class DialogUtils {

	public static void showSuccessDialog(Activity activity, PayOrder order,
			String orderId) {
		SuccessDialog dialog = new SuccessDialog(activity, order.getAppId(),
				orderId, order.getAppKey());
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
