/*
 * Phone bill payment runs in two phases. A check code is requested and then verified, which stores
 * the phone number and user id on the device. After that, pay gets an order number, sends the
 * payment and confirms it. The stored binding can be read back or dropped. All server calls go
 * through PayRequests.send, so a network failure reaches the listener as onError and onRequestEnd,
 * with no pay result.
 */
package com.galdevik.api.pay.core;

import android.content.Context;

import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.app.UrlConstant;
import com.galdevik.api.entity.BindUnicomInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayResultResp;
import com.galdevik.api.pay.manager.listener.ChannelPayListener;
import com.galdevik.api.utils.PostDataUtil;
import com.galdevik.api.utils.PreferencesHelper;

/** Unicom phone bill pay: check code, bind the phone number, pay with the bound number. */
public class UnicomPayHelper {

	/** The phone number bound on this device, or empty values. */
	public static BindUnicomInfo getBindInfo(Context context) {
		PreferencesHelper prefs = new PreferencesHelper(context);
		return new BindUnicomInfo(prefs.getUnicomPhone(), prefs.getBindUnicomUser());
	}

	/**
	 * Drops both stored values, so getBindInfo afterwards returns whatever the preferences give
	 * for missing keys.
	 */
	public static void clearBindInfo(Context context) {
		PreferencesHelper prefs = new PreferencesHelper(context);
		prefs.removeUnicomPhone();
		prefs.removeBindUicomUser();
	}

	/** Sends a check code to the phone number by SMS. */
	public static void getCheckCode(final PayHolder holder, String phone) {
		PayRequests.send(holder, UrlConstant.CAPTCHA_REQUEST,
				PostDataUtil.unicomCaptchaReqData(holder.getPayInfo(), phone), PayResultResp.class,
				new PayRequests.Answer<PayResultResp>() {
					@Override
					public void onAnswer(PayResultResp resp) {
						ChannelPayListener listener = holder.getChannelPayListener();
						listener.onRequestEnd();
						if (resp.getCode() == StatusConstant.SUCCESS) {
							// Both arguments are null, because this step makes no order and gets
							// no token, unlike the bank card check code step.
							listener.onCheckCodeSent(null, null);
						} else {
							listener.onError("获取验证码失败");
						}
					}
				});
	}

	/** Binds the phone number with the check code it got. */
	public static void bindPhone(final PayHolder holder, final String phone, String checkCode) {
		PayRequests.send(holder, UrlConstant.CAPTCHA_VERIFY,
				PostDataUtil.unicomCaptchaVerifyReqData(holder.getPayInfo(), phone, checkCode), PayResultResp.class,
				new PayRequests.Answer<PayResultResp>() {
					@Override
					public void onAnswer(PayResultResp resp) {
						ChannelPayListener listener = holder.getChannelPayListener();
						listener.onRequestEnd();
						if (resp.getCode() == StatusConstant.SUCCESS) {
							// Phone and user are saved only on success and before onBound, so the
							// binding is already stored when the listener hears of it.
							PreferencesHelper prefs = new PreferencesHelper(holder.getContext());
							prefs.setUnicomPhone(phone);
							prefs.setBindUnicomUser(holder.getPayInfo().getUserId());
							listener.onBound(phone);
						} else {
							listener.onError(resp.getCode() == StatusConstant.VERIFY_CAPTCHA_ERROR
									? "验证码错误" : "绑定失败");
						}
					}
				});
	}

	/** Pays a new order on the bound phone's bill. */
	public static void pay(final PayHolder holder) {
		PayRequests.newOrder(holder, new PayRequests.Answer<String>() {
			@Override
			public void onAnswer(final String orderNo) {
				PayRequests.send(holder, UrlConstant.UNICOM_PAY,
						PostDataUtil.unicomPayReqData(holder.getPayInfo(), orderNo), PayResultResp.class,
						new PayRequests.Answer<PayResultResp>() {
							@Override
							public void onAnswer(PayResultResp resp) {
								if (resp.getCode() != StatusConstant.SUCCESS) {
									// Low balance adds its own onError message and then reaches
									// PAY_FAIL like every other failure code, so the listener gets
									// both.
									if (resp.getCode() == StatusConstant.UNICOM_LACK_OF_BALANCE) {
										holder.getChannelPayListener().onError("话费余额不足");
									}
									PayRequests.end(holder, StatusConstant.PAY_FAIL);
									return;
								}
								// Only a success code leads to confirm, which reports the final
								// result.
								PayRequests.confirm(holder, orderNo);
							}
						});
			}
		});
	}
}
