/*
 * Helpers for ending a login when only an id and a username are known. One returns them to the
 * calling activity as intent extras, with icon, coupon, integral and balance set to empty or zero.
 * The other stores the same defaults, plus the token, as a new local user record.
 */
package com.seltalix.login.session;

import android.app.Activity;
import android.content.Intent;

import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;

public final class LoginResultSender {

    public static void finishWithUser(Activity activity, int id, String username) {
        Intent intent = new Intent();
        intent.putExtra("username", username);
        intent.putExtra("userid", id);
        intent.putExtra("icon", "");
        intent.putExtra("coupon", 0);
        intent.putExtra("integral", 0);
        intent.putExtra("balance", 0);
        activity.setResult(0, intent);
        activity.finish();
    }

    public static void saveUserRecord(Activity activity, int id, String token, String username) {
        UserInfoDao userInfoDao = new UserInfoDao(activity);
        LoginUserInfo userInfo = new LoginUserInfo();
        userInfo.setUserId(id);
        userInfo.setToken(token);
        userInfo.setIcon("");
        userInfo.setIntegral(0);
        userInfo.setUsername(username);
        userInfo.setBalance(0);
        userInfo.setCoupon(0);
        userInfoDao.insert(userInfo);
        userInfoDao.close();
    }
}
