/*
 * Checks a login reply and turns it into one of three callback results. The raw string is split
 * into a value and a trailing signature, and the signature is verified with the public key the
 * requester saved when it sent the request. Only if the signature checks and the parsed response
 * passes isRespVerify is the response code read. Code 0 updates the stored session and reports
 * viewId46, and any other code reports viewId106 with the response. A failed check reports
 * viewId73 with null.
 */
package com.seltalix.login.auth;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;
import com.seltalix.login.session.LoginSessionHelper;

/**
 * 登录成功
 */
final class LoginSuccessListener implements Response.Listener {

    /** LoginCallback */
    private final LoginCallback callback;
    final LoginRequester requester;

    /** Constructor */
    LoginSuccessListener(LoginRequester requester, final LoginCallback l) {
        this.requester = requester;
        callback = l;
    }

    public void onResponse(final Object response) {
        final String resp = (String) response;
        // Get sign
        final String sign = StringUtils.extractTrailingValue(resp);
        // Get resp value
        final String value = StringUtils.extractValue(resp);

        // Check Signature
        boolean checked = CipherUtils.verify(requester.publicKey, value, sign);
        // 校验返回参数
        if (checked && LoginResp.getInstanceFromJson(value).isRespVerify()) {
            LoginResp loginResp = LoginResp.getInstanceFromJson(value);
            // The session is written before the callback runs, so the caller already sees the new
            // session when it is told of success.
            if (0 == loginResp.getCode()) {
                LoginSessionHelper.updateSession(requester.context, requester.userId, loginResp);
                // success
                callback.onLoginResult(ViewIds2.viewId46, loginResp);
            } else {
                // failure
                callback.onLoginResult(ViewIds2.viewId106, loginResp);
            }
        } else {
            // Verify failed
            callback.onLoginResult(ViewIds2.viewId73, null);
        }
    }
}
