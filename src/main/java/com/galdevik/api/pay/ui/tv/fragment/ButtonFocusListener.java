/*
 * Callback of the bank card tab's requests that forwards each answer to BankCardPayFragment. End
 * of request resets its request state, and a verified card starts binding with the credit flag and
 * response. Pay results go to navigateMain, and errors are toasted.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import com.galdevik.api.entity.BrilaViaVerifyCardNumResp;
import com.galdevik.api.pay.service.callback.PayCallback;
import com.galdevik.api.utils.ToastUtils;

/** Answers of the bank card requests of the bank card tab. */
final class ButtonFocusListener extends PayCallback {

	final BankCardPayFragment fragment;

	ButtonFocusListener(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestEnd() {
		BankCardPayFragment.resetRequestState(fragment);
	}

	@Override
	public void onCardVerified(boolean isCredit, BrilaViaVerifyCardNumResp resp) {
		BankCardPayFragment.startBindBankCard(fragment, isCredit, resp);
	}

	@Override
	public void onPayResult(int code) {
		fragment.navigateMain(code);
	}

	@Override
	public void onError(String message) {
		// The toast uses the fragment's context field.
		ToastUtils.show(fragment.context, message);
	}
}
