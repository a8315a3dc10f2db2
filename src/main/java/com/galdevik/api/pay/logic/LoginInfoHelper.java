/*
 * Forwards to pay.helper.LoginInfoHelper.resume, which only sets the requested orientation from
 * the pay request; nothing is stored here.
 */
package com.galdevik.api.pay.logic;

import android.app.Activity;

import com.galdevik.api.entity.PayInfo;

/**
 * Keeps the login of the pay request current: see pay.helper.LoginInfoHelper.resume.
 */
public class LoginInfoHelper {

	public static void saveLoginInfo(Activity activity, PayInfo payInfo) {
		com.galdevik.api.pay.helper.LoginInfoHelper.resume(activity, payInfo);
	}
}
