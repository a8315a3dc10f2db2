/*
 * Click handler that closes the register screen, but only while the button is enabled.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.view.View;

/** Leaves registration. */
final class CancelClickListener implements View.OnClickListener {

	final AccountRegisterActivity activity;

	CancelClickListener(AccountRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isEnabled()) {
			activity.finish();
		}
	}
}
