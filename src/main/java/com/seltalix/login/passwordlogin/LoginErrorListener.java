/*
 * Volley error hook for a login request: every VolleyError, whatever its cause, reaches the
 * caller's LoginCallback as RESULT_NETWORK_ERROR with a null response.
 */
package com.seltalix.login.passwordlogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.LoginConstants;

final class LoginErrorListener implements Response.ErrorListener {
    final LoginManager manager;
    private final LoginCallback callback;

    LoginErrorListener(LoginManager paramLoginManager, LoginCallback callback) {
        this.manager = paramLoginManager;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        this.callback.onLoginResult(LoginConstants.RESULT_NETWORK_ERROR, null);
    }
}
