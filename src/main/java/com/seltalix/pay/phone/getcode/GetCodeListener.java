/*
 * Turns the server's JSON reply to a get-code request into a ResultCallback result. The reply is
 * parsed into GetCodeResp, and its data is checked against its sign using the request's secret
 * key. Only a verified reply passes its code and desc on, with code 0 meaning resultOk.
 */
package com.seltalix.pay.phone.getcode;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.resp.GetCodeResp;

import org.json.JSONObject;

final class GetCodeListener implements Response.Listener<JSONObject> {
    final GetCodeRequest request;
    private final ResultCallback callback;

    GetCodeListener(GetCodeRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        String orderInfo = response.toString();
        GetCodeResp getCodeResp = GetCodeResp.getInstanceFromJson(orderInfo);
        // A failed signature check overrides any code in the reply and is reported as
        // signVerifyFailed with an empty message.
        boolean verify = CipherUtils.verify(request.secretKey, getCodeResp.getData(), getCodeResp
                .getSign());
        if (verify) {
            if (getCodeResp.getCode() != 0) {
                callback.onResult(ViewIds2.resultFailed, getCodeResp.getDesc());
            } else {
                callback.onResult(ViewIds2.resultOk, getCodeResp.getDesc());
            }
        } else {
            callback.onResult(ViewIds2.signVerifyFailed, "");
        }
        request.progressDialog.dismiss();
    }
}
