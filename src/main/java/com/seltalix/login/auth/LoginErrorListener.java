/*
 * Turns any network failure of the login request into a viewId11 result with no response object on
 * the caller's LoginCallback; the stored requester is never read here.
 */
package com.seltalix.login.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.passwordlogin.LoginCallback;

/**
 * 登陆失败
 */
final class LoginErrorListener implements Response.ErrorListener {

    private final LoginCallback callback;
    final LoginRequester requester;

    /** Constructor */
    LoginErrorListener(LoginRequester requester, final LoginCallback l) {
        this.requester = requester;
        callback = l;
    }

    public void onErrorResponse(final VolleyError error) {
        callback.onLoginResult(ViewIds2.viewId11, null);
    }
}
