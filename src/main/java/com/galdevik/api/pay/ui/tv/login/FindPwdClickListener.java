/*
 * Click handler that opens FindPassWordActivity, passing the activity's loginInfo under the
 * "LoginInfo" extra.
 */
package com.galdevik.api.pay.ui.tv.login;

import android.content.Intent;
import android.view.View;

/** Opens the find-password screen. */
final class FindPwdClickListener implements View.OnClickListener {

	final AccountLoginActivity activity;

	FindPwdClickListener(AccountLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FindPassWordActivity.class);
		intent.putExtra("LoginInfo", activity.loginInfo);
		activity.startActivity(intent);
	}
}
