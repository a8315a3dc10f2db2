/*
 * launch first gets a server order number and builds the order string from it and the pay info. It
 * then runs AliPay.pay on a new thread and posts the result back to the main looper. There a paid
 * status leads to PayRequests.confirm, and anything else ends the run with PAY_FAIL.
 */
package com.galdevik.api.pay.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.app.sdk.AliPay;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.app.UrlConstant;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;

/** Alipay: a new order paid through the Alipay SDK, then confirmed with the pay server. */
public class AliPayLauncher {

	/** Alipay's result status of a paid order. */
	private static final String STATUS_PAID = "resultStatus={9000}";

	public static void launch(final PayHolder holder) {
		PayRequests.newOrder(holder, new PayRequests.Answer<String>() {
			@Override
			public void onAnswer(final String orderNo) {
				PayInfo payInfo = holder.getPayInfo();
				// out_trade_no is the server order number, and total_fee is price * quantity /
				// 100.0f: price 150 with quantity 2 becomes "3.0".
				final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + payInfo.getWaresname()
						+ "\"&total_fee=\"" + payInfo.getPrice() * payInfo.getQuantity() / 100.0f
						+ "\"&notify_url=\"" + UrlConstant.ALIPAY_NOTIFY + "\"";
				// Bound to the main looper, so the result runnable runs on the main thread
				// wherever launch was called from.
				final Handler handler = new Handler(Looper.getMainLooper());
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Runs on the worker thread. A null result fails the contains check below
						// and ends with PAY_FAIL.
						final String result = new AliPay((Activity) holder.getContext(), handler).pay(orderInfo);
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (result != null && result.contains(STATUS_PAID)) {
									PayRequests.confirm(holder, orderNo);
								} else {
									PayRequests.end(holder, StatusConstant.PAY_FAIL);
								}
							}
						});
					}
				}).start();
			}
		});
	}
}
