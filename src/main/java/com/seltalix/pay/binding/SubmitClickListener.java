/*
 * Click listener that forwards every click to PayFragmentImpl.onSubmit, whichever view was
 * clicked.
 */
package com.seltalix.pay.binding;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

	final PayFragmentImpl fragment;

	SubmitClickListener(PayFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onSubmit();
	}
}
