/*
 * Turns the server's reply to a verify-code request into a ResultCallback result after checking
 * its signature with the request's secret key. A verified code of 0 gives resultOk, and any other
 * verified code gives resultFailed with the server's desc.
 */
package com.seltalix.pay.phone.verifycode;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.VerifyCodeResp;

import org.json.JSONObject;

final class VerifyCodeListener implements Response.Listener<JSONObject> {
    private final ResultCallback callback;
    final VerifyCodeRequest request;

    VerifyCodeListener(VerifyCodeRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        String orderInfo = response.toString();
        VerifyCodeResp verifyCodeResp = VerifyCodeResp.getInstanceFromJson(orderInfo);
        boolean verify = CipherUtils.verify(request.secretKey, verifyCodeResp.getData(), verifyCodeResp
                .getSign());
        if (verify) {
            if (verifyCodeResp.getCode() == 0) {
                callback.onResult(ViewIds2.resultOk, verifyCodeResp.getDesc());
            } else {
                callback.onResult(ViewIds2.resultFailed, verifyCodeResp.getDesc());
            }
        } else {
            // An unverified reply yields signVerifyFailed with an empty message, whatever its code
            // says.
            callback.onResult(ViewIds2.signVerifyFailed, "");
        }
        // Dismissed after the callback on both paths, so the dialog closes once per reply.
        request.progressDialog.dismiss();
    }
}
