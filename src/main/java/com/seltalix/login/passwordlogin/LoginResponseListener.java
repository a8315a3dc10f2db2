/*
 * Handles a successful HTTP reply to a login. It splits the raw string into a signature and a data
 * part, checks the signature against the publicKey that LoginManager stored, parses the data into
 * a LoginResp, and maps the outcome to a LoginCallback code.
 */
package com.seltalix.login.passwordlogin;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.LoginConstants;
import com.seltalix.login.bean.resp.LoginResp;

final class LoginResponseListener implements Response.Listener {
    final LoginManager manager;
    private final LoginCallback callback;

    LoginResponseListener(LoginManager paramLoginManager, LoginCallback callback) {
        this.manager = paramLoginManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        String respStr = (String) response;
        String resultSign = StringUtils.extractTrailingValue(respStr);
        String data = StringUtils.extractValue(respStr);

        LoginResp loginResp = null;
        // The signature is checked before any parsing, and a parsed response that fails its own
        // isRespVerify is dropped as well; either way the caller gets RESULT_VERIFY_FAILED with
        // null.
        if (CipherUtils.verify(manager.publicKey, data, resultSign)) {
            loginResp = LoginResp.getInstanceFromJson(data);
            if (!loginResp.isRespVerify()) {
                loginResp = null;
            }
        }

        if (loginResp != null) {
            // Only code 0 counts as success; any other code still passes the response on for the
            // caller to inspect.
            if (loginResp.getCode() == 0) {
                callback.onLoginResult(LoginConstants.RESULT_SUCCESS, loginResp);
            } else {
                callback.onLoginResult(LoginConstants.RESULT_FAILED, loginResp);
            }
        } else {
            callback.onLoginResult(LoginConstants.RESULT_VERIFY_FAILED, null);
        }
    }
}
