package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Moves the focus to the phone-bill item of the host fragment.
 */
final class LoginClickListener implements View.OnClickListener {
	final PayHostFragment outer;

	LoginClickListener(PayHostFragment fragment) {
		outer = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		outer.requestThirdFocus();
	}
}
