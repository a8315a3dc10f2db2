package com.seltalix.pay.checkout;

import android.app.Activity;

import com.seltalix.PayOrder;

/**
 * Starts a checkout in the given container: TV pay shows the QR code page, Unicom pay the phone
 * binding page (see CheckoutNavigator).
 */
public final class CheckoutLauncher {

	public static void launchTvPay(Activity activity, String orderNo, PayOrder payOrder, int container) {
		CheckoutNavigator.showQrCodeFragment(activity, orderNo, payOrder, container);
	}

	public static void launchUnicomPay(Activity activity, String orderNo, PayOrder payOrder, int container) {
		CheckoutNavigator.showBindFragment(activity, orderNo, payOrder, container);
	}
}
