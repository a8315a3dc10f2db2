/*
 * Dialog confirm handler that clears the phone tab's binding through
 * UnicomPayFragment.clearBinding.
 */
package com.galdevik.api.pay.ui.tv.fragment;

import com.galdevik.api.pay.ui.tv.customview.CommonDialog;

/** Confirmed: the phone number is unbound. */
final class OkListener implements CommonDialog.DialogPositiveListener {

	final UnicomPayFragment fragment;

	OkListener(UnicomPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		UnicomPayFragment.clearBinding(fragment);
	}
}
