/*
 * Passes the Unicom request's events to the Unicom tab: the end clears paying, the result goes to
 * MainActivity.showResult, and errors become toasts.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import com.galdevik.api.pay.core.callback.PayCallback;
import com.galdevik.api.utils.ToastUtils;

/** Answers of the Unicom payment of the Unicom tab. */
final class PayCallbackImpl extends PayCallback {

	final UnicomPayFragment fragment;

	PayCallbackImpl(UnicomPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestEnd() {
		// Reset at the end of every request, whatever its outcome.
		fragment.paying = 0;
	}

	@Override
	public void onPayResult(int code) {
		fragment.mainActivity.showResult(code);
	}

	@Override
	public void onError(String message) {
		ToastUtils.show(fragment.context, message);
	}
}
