/*
 * Callback of the phone bill tab's requests that writes answers back into UnicomPayFragment. A
 * sent code disables the button and starts its countdown. A bound number is stored, shown and the
 * panel refreshed. Pay results go to the fragment, and errors are toasted.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import com.galdevik.api.pay.logic.callback.PayCallback2;
import com.galdevik.api.utils.EncryptUtils;
import com.galdevik.api.utils.ToastUtils;

/** Answers of the Unicom requests of the phone bill tab. */
final class PayCallbackListener extends PayCallback2 {

	final UnicomPayFragment fragment;

	PayCallbackListener(UnicomPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestEnd() {
		UnicomPayFragment.resetBusy(fragment);
	}

	@Override
	public void onCheckCodeSent(String orderNo, String token) {
		fragment.btnGetCheckCode.setEnabled(false);
		fragment.checkCodeTimer.start();
	}

	@Override
	public void onBound(String number) {
		// The full number is kept, while the text view shows EncryptUtils.maskPhone's form of it.
		fragment.boundPhone = number;
		fragment.tvPhoneNum.setText(EncryptUtils.maskPhone(number));
		UnicomPayFragment.refreshBindPanel(fragment);
	}

	@Override
	public void onPayResult(int code) {
		UnicomPayFragment.handlePayResult(fragment, code);
	}

	@Override
	public void onError(String message) {
		ToastUtils.show(fragment.context, message);
	}
}
