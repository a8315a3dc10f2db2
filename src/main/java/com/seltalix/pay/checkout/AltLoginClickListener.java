/*
 * Click listener for the alternate login button that forwards each click to
 * DefaultLoginPayFragment.onAltLoginClick.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class AltLoginClickListener implements View.OnClickListener {

	final DefaultLoginPayFragment fragment;

	AltLoginClickListener(final DefaultLoginPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		fragment.onAltLoginClick();
	}
}
