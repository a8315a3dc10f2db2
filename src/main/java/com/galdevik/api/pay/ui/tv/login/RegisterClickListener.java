/*
 * Click handler that opens AccountRegisterActivity with the activity's loginInfo and waits for its
 * result.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.content.Intent;
import android.view.View;

/** Opens registration; a registered user comes back as signed in (request code 1). */
final class RegisterClickListener implements View.OnClickListener {

	final AccountLoginActivity activity;

	RegisterClickListener(AccountLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AccountRegisterActivity.class);
		intent.putExtra("LoginInfo", activity.loginInfo);
		activity.startActivityForResult(intent, 1);
	}
}
