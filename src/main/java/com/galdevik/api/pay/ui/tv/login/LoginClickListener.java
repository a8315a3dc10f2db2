/*
 * Click handler that hides the soft keyboard, marks login as started and sends the user name and
 * password to userManager, with the activity as callback.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Signs in with the typed user name and password. */
final class LoginClickListener implements View.OnClickListener {

	final AccountLoginActivity activity;

	LoginClickListener(AccountLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens while the button is disabled or before userManager exists.
		if (!v.isEnabled() || activity.userManager == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		activity.loginStart();
		// The user name is trimmed but the password is sent as typed, spaces included.
		activity.userManager.login(activity.usernameEdit.getText().toString().trim(),
				activity.passwordEdit.getText().toString(), activity);
	}
}
