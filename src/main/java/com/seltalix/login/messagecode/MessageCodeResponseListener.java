/*
 * Turns the server's raw reply into a message id for the callback. The reply is split into a
 * trailing signature and a data part. The data is parsed and then checked against the signature
 * with the request's publicKey; a missing part or a failed check discards it.
 */
package com.seltalix.login.messagecode;

import com.android.volley.Response;
import com.seltalix.common.util.CipherUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.GetMessCodeResp;

final class MessageCodeResponseListener implements Response.Listener<String> {

    private final MessageCodeRequest messageCodeRequest;
    private final ResultCallback callback;

    MessageCodeResponseListener(MessageCodeRequest messageCodeRequest, ResultCallback callback) {
        this.messageCodeRequest = messageCodeRequest;
        this.callback = callback;
    }

    @Override
    public void onResponse(String result) {
        GetMessCodeResp resp = null;
        String sign = StringUtils.extractTrailingValue(result);
        String retdata = StringUtils.extractValue(result);
        // If either part is blank, resp stays null and the generic failure id is sent.
        if (!(StringUtils.anyBlank(sign, retdata))) {
            resp = GetMessCodeResp.getInstanceFromJson(retdata);
            if (!(CipherUtils.verify(messageCodeRequest.publicKey, retdata, sign))) {
                resp = null;
            }
        }
        if (null != resp) {
            // Code 0 means success; any other code still passes the server's description along.
            if (0 == resp.getCode()) {
                callback.onResult(ViewIds2.viewId46, resp.getDesc());
            } else {
                callback.onResult(ViewIds2.viewId106, resp.getDesc());
            }
        } else {
            callback.onResult(ViewIds2.viewId73, "");
        }
    }
}
