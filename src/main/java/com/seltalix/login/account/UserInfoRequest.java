/*
 * Holds a context, a saved token and a user id; each request call starts a new LoginRequester
 * token login with them and passes the callback through, so the account arrives as a login result.
 */
package com.seltalix.login.account;

import android.content.Context;

import com.seltalix.login.auth.LoginRequester;
import com.seltalix.login.passwordlogin.LoginCallback;

/**
 * Asks the user centre for the user's account (a login with the saved token).
 */
public final class UserInfoRequest {
    private final Context context;
    private final String token;
    private final int userId;

    public UserInfoRequest(Context context, String token, int userId) {
        this.context = context;
        this.token = token;
        this.userId = userId;
    }

    public final void request(LoginCallback callback) {
        new LoginRequester(context, token, userId).login(callback);
    }
}
