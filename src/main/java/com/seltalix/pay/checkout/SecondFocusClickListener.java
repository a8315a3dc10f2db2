/*
 * Click listener on PayHostFragment's second focus text that forwards each click to the fragment's
 * requestSecondFocus.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class SecondFocusClickListener implements View.OnClickListener {
	final com.seltalix.pay.checkout.PayHostFragment fragment;

	SecondFocusClickListener(final com.seltalix.pay.checkout.PayHostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		fragment.requestSecondFocus();
	}
}
