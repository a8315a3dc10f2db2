/*
 * Click listener on PayHostFragment's first focus text that forwards each click to the fragment's
 * requestFirstFocus.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class FocusFirstClickListener implements View.OnClickListener {

	final com.seltalix.pay.checkout.PayHostFragment fragment;

	FocusFirstClickListener(final com.seltalix.pay.checkout.PayHostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		fragment.requestFirstFocus();
	}
}
