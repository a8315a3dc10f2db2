/*
 * Volley error listener for the registration request: any VolleyError, whatever its cause, becomes
 * a callback with code ViewIds2.viewId11, empty strings and 0, so callers get one fixed result for
 * every failure.
 */
package com.seltalix.login.regist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class LoginErrorListener implements Response.ErrorListener {
    final RegistSender owner;
    private final LoginCallback callback;

    LoginErrorListener(RegistSender registSender, LoginCallback loginCallback) {
        this.owner = registSender;
        this.callback = loginCallback;
    }

    public final void onErrorResponse(VolleyError error) {
        this.callback.onResult(ViewIds2.viewId11, "", 0, "");
    }
}
