/*
 * Click listener that passes every click to the fragment's onConfirmClick. BindPhoneFragment
 * attaches it to bindButton.
 */
package com.seltalix.pay.binding;

import android.view.View;

final class BindCancelClickListener implements View.OnClickListener {

	final BindPhoneFragment fragment;

	BindCancelClickListener(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onConfirmClick();
	}
}
