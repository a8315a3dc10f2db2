package com.seltalix.user;

import android.content.Context;

import com.seltalix.login.auth.LoginRequester;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.passwordlogin.LoginCallback;

/**
 * Asks the user centre for the account of a saved user (a login with the user's saved token).
 */
public final class UserInfoRequest {
    private final Context context;
    private final int userId;

    public UserInfoRequest(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    public final void request(LoginCallback callback) {
        UserInfoDao userDao = new UserInfoDao(context);
        LoginUserInfo user = userDao.queryByUserId(userId);
        userDao.close();
        new LoginRequester(context, user.getToken(), userId).login(callback);
    }
}
