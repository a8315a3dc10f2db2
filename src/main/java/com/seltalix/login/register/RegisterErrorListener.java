/*
 * Volley error hook for a registration request: every VolleyError becomes RESULT_NETWORK_ERROR,
 * with an empty description and user id 0, on the RegisterCallback.
 */
package com.seltalix.login.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.LoginConstants;

final class RegisterErrorListener implements Response.ErrorListener {
    final RegisterManager manager;
    private final RegisterCallback callback;

    RegisterErrorListener(RegisterManager paramRegisterManager, RegisterCallback callback) {
        this.manager = paramRegisterManager;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onRegisterResult(LoginConstants.RESULT_NETWORK_ERROR, "", 0);
    }
}
