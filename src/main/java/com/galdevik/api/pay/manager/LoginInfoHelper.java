/*
 * Forwards starting a payment and setting the screen orientation to pay.helper.LoginInfoHelper,
 * with the same arguments.
 */
package com.galdevik.api.pay.manager;

import android.app.Activity;

import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.manager.listener.ChannelPayListener;

/**
 * The game's pay request and the saved login: see pay.helper.LoginInfoHelper.
 */
public class LoginInfoHelper {

	public static void startPay(final PayHolder holder, final ChannelPayListener listener) {
		// The listener hears PAY_FAIL, PAY_NETWORK_ERROR or PAY_HANDLING from the pay point check.
		com.galdevik.api.pay.helper.LoginInfoHelper.startPay(holder, listener);
	}

	public static void resume(Activity activity, PayInfo payInfo) {
		com.galdevik.api.pay.helper.LoginInfoHelper.resume(activity, payInfo);
	}
}
