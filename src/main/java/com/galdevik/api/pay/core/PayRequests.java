/*
 * Every channel helper sends its server calls through send. send wraps a GsonObjectVerifyRequest,
 * attaches the app key and queues it on the BaseApplication instance. Parsed answers go to the
 * caller's Answer, and failures go straight to the ChannelPayListener. newOrder builds on send to
 * get and store an order number, confirm asks the server whether the order is paid, and end
 * reports onRequestEnd followed by onPayResult.
 */
package com.galdevik.api.pay.core;

import android.content.Context;

import com.galdevik.api.app.BaseApplication;
import com.galdevik.api.app.UrlConstant;
import com.galdevik.api.entity.AutoType;
import com.galdevik.api.entity.OrderNoResp;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.ConfirmPayResp;
import com.galdevik.api.pay.manager.listener.ChannelPayListener;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.PayRequestUtil;
import com.galdevik.api.utils.PostDataUtil;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.request.GsonObjectVerifyRequest;

/** The signed pay server calls the channel helpers share: send, new order number, confirm. */
public final class PayRequests {

	private static final String TAG = "PayRequests";

	private PayRequests() {
	}

	/** An answer of a signed request: its code, or the failure. */
	public interface Answer<T> {
		/**
		 * Called only with a parsed answer; network failures never reach it, so callers only have
		 * to check the code.
		 */
		void onAnswer(T resp);
	}

	/** Sends signed post data; a failure ends the request with onError and onRequestEnd. */
	static <T extends AutoType> void send(final PayHolder holder, String url, String postData, Class<T> clazz,
			final Answer<T> answer) {
		Context context = holder.getContext();
		GsonObjectVerifyRequest<T> request = new GsonObjectVerifyRequest<T>(url, postData, clazz, new Listener<T>() {
			@Override
			public void onSuccess(T response) {
				answer.onAnswer(response);
			}

			@Override
			public void onError(NetroidError error) {
				LogUtils.warn(TAG, "[send] " + error);
				ChannelPayListener listener = holder.getChannelPayListener();
				// With no listener set, a failure leaves only the log line.
				if (listener != null) {
					// String.valueOf turns a null message into the text "null" rather than passing
					// null on.
					listener.onError(String.valueOf(error.getMessage()));
					listener.onRequestEnd();
				}
			}
		});
		// Read from the pay info when send runs, so the key in force at that moment goes with the
		// queued request.
		request.setAppKey(holder.getPayInfo().getAppkey());
		BaseApplication.getInstanse(context).add(request);
	}

	/** Asks the pay server for a new order number and keeps it in the pay info. */
	public static void newOrder(final PayHolder holder, final Answer<String> answer) {
		send(holder, UrlConstant.GET_ORDER_NO, PostDataUtil.orderNoReqData(holder.getPayInfo()), OrderNoResp.class,
				new Answer<OrderNoResp>() {
					@Override
					public void onAnswer(OrderNoResp resp) {
						// A failure code ends the whole payment with PAY_FAIL and never calls the
						// caller's answer, so no channel step runs without an order number.
						if (resp.getCode() != StatusConstant.SUCCESS) {
							end(holder, StatusConstant.PAY_FAIL);
							return;
						}
						// Stored first, so the pay info already holds the number when the caller's
						// answer runs.
						holder.getPayInfo().setServerOrderno(resp.getOrderNo());
						answer.onAnswer(resp.getOrderNo());
					}
				});
	}

	/** Confirms the order with the pay server: paid ends with PAY_SUCCESS, anything else PAY_FAIL. */
	static void confirm(final PayHolder holder, String orderNo) {
		PayInfo payInfo = holder.getPayInfo();
		PayRequestUtil.confirmPayRequest(BaseApplication.getInstanse(holder.getContext()), payInfo, orderNo,
				new Listener<ConfirmPayResp>() {
					@Override
					public void onSuccess(ConfirmPayResp response) {
						// Only SUCCESS counts as paid. A network error also ends with PAY_FAIL, so
						// each confirm ends the run once.
						end(holder, response.getCode() == StatusConstant.SUCCESS ? StatusConstant.PAY_SUCCESS
								: StatusConstant.PAY_FAIL);
					}

					@Override
					public void onError(NetroidError error) {
						end(holder, StatusConstant.PAY_FAIL);
					}
				});
	}

	static void end(PayHolder holder, int code) {
		ChannelPayListener listener = holder.getChannelPayListener();
		if (listener != null) {
			// onRequestEnd always comes before onPayResult, and with no listener nothing is
			// reported.
			listener.onRequestEnd();
			listener.onPayResult(code);
		}
	}
}
