/*
 * Click handler that marks registration as started and sends the form to userManager, with the
 * activity as callback.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.view.View;

/** Registers the typed user name, e-mail and password. */
final class SubmitClickListener implements View.OnClickListener {

	final AccountRegisterActivity activity;

	SubmitClickListener(AccountRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!v.isEnabled() || activity.userManager == null) {
			return;
		}
		activity.regStart();
		// User name and e-mail are trimmed. Both password fields go as typed.
		activity.userManager.register(activity.usernameEdit.getText().toString().trim(),
				activity.emailEdit.getText().toString().trim(), activity.passwordEdit.getText().toString(),
				activity.confirmPasswordEdit.getText().toString(), activity);
	}
}
