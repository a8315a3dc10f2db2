/*
 * Volley success listener for the registration request: it casts the raw response to a String,
 * which throws ClassCastException if it is not one, and passes it with the sender and callback to
 * RegistSender.handleResponse.
 */
package com.seltalix.login.regist;

import com.android.volley.Response;

final class LoginResponseListener implements Response.Listener {
    final RegistSender owner;
    private final LoginCallback callback;

    LoginResponseListener(RegistSender registSender, LoginCallback loginCallback) {
        this.owner = registSender;
        this.callback = loginCallback;
    }

    public final void onResponse(Object obj) {
        String str = (String) obj;
        RegistSender.handleResponse(this.owner, str, this.callback);
    }
}
