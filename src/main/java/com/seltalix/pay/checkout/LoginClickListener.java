/*
 * Forwards every click on the view it is attached to into the host fragment's onLoginClick,
 * ignoring which view was clicked.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	final PayHostFragment outer;

	LoginClickListener(PayHostFragment fragment) {
		outer = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		outer.onLoginClick();
	}
}
