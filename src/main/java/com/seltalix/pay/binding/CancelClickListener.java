package com.seltalix.pay.binding;

import android.view.View;

/**
 * Forwards a click to onPayConfirmClick of the fragment.
 */
final class CancelClickListener implements View.OnClickListener {

	final PayFragmentImpl fragment;

	CancelClickListener(PayFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onPayConfirmClick();
	}
}
