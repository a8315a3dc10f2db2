/*
 * Passes the Alipay request's events to the Alipay tab: the end clears its busy state, the result
 * goes to MainActivity.showResult, and errors become toasts.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import com.galdevik.api.pay.logic.callback.PayStatusListener;
import com.galdevik.api.utils.ToastUtils;

/** Answers of the Alipay payment of the Alipay tab. */
final class AliPayStatusHandler extends PayStatusListener {

	final AliPayFragment fragment;

	AliPayStatusHandler(AliPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestEnd() {
		fragment.requestState = 0;
	}

	@Override
	public void onPayResult(int code) {
		// showResult ends the payment only on success or failure.
		fragment.mainActivity.showResult(code);
	}

	@Override
	public void onError(String message) {
		ToastUtils.show(fragment.mainActivity, message);
	}
}
