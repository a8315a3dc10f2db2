/*
 * On a login result with code zero, builds a UserInfo from the returned LoginUserInfo and stores
 * it in BaseApplication.currentUser. Any other code leaves the current user as it was.
 */
package com.galdevik.statistics.helper;

import android.text.TextUtils;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.seltalix.callback.NestedCallback;
import com.seltalix.login.auth.db.LoginUserInfo;

final class LoginResultListener implements NestedCallback {

	@Override
	public final void onResult(int code, String message, LoginUserInfo userInfo) {
		if (code == 0) {
			String phone = null;
			// A non-empty username made only of digits is also used as the phone number. For
			// example, "13800000000" fills both fields, while "alice" leaves phone null.
			if (!TextUtils.isEmpty(userInfo.getUsername())
					&& TextUtils.isDigitsOnly(userInfo.getUsername())) {
				phone = userInfo.getUsername();
			}
			BaseApplication.currentUser = new UserInfo(userInfo.getUserId().intValue(), userInfo.getUsername(), phone, userInfo.getIcon(), userInfo.getIntegral(), userInfo.getBalance(), userInfo.getCoupon());
		}
	}
}
