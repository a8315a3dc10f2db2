/*
 * Handles a successful HTTP reply to a registration. It splits the raw string into a signature and
 * a data part and parses the data into a ResetPasswordResp. It keeps the response only if both the
 * signature check and the response's own isRespVerify pass, then maps it to a RegisterCallback
 * code.
 */
package com.seltalix.login.register;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.LoginConstants;
import com.seltalix.login.bean.resp.ResetPasswordResp;

final class RegisterResponseListener implements Response.Listener {
    final RegisterManager manager;
    private final RegisterCallback callback;

    RegisterResponseListener(RegisterManager paramRegisterManager, RegisterCallback callback) {
        this.manager = paramRegisterManager;
        this.callback = callback;
    }
    @Override
    public final void onResponse(Object response) {
        String respStr = (String) response;
        String resultSign = StringUtils.extractTrailingValue(respStr);
        String data = StringUtils.extractValue(respStr);

        ResetPasswordResp resp = null;
        // If either part is blank, nothing is parsed or verified and the caller gets
        // RESULT_VERIFY_FAILED.
        if (!StringUtils.anyBlank(resultSign, data)) {
            resp = ResetPasswordResp.getInstanceFromJson(data);
            if (!CipherUtils.verify(manager.publicKey, data, resultSign) || !resp.isRespVerify()) {
                resp = null;
            }
        }

        if (resp != null) {
            // Code 0 passes the server's description and user id; any other code passes the
            // description with user id 0.
            if (resp.getCode() == 0) {
                resp.getToken();
                callback.onRegisterResult(LoginConstants.RESULT_SUCCESS, resp.getDesc(), resp.getUserId());
            } else {
                callback.onRegisterResult(LoginConstants.RESULT_FAILED, resp.getDesc(), 0);
            }
        } else {
            callback.onRegisterResult(LoginConstants.RESULT_VERIFY_FAILED, "", 0);
        }
    }
}
