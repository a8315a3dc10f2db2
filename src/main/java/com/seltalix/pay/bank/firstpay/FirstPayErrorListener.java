/*
 * Handles a failed first-pay request. It reports result code ViewIds2.viewId11 with an empty
 * message and an empty order number to the callback, then dismisses the requester's progress
 * dialog.
 */
package com.seltalix.pay.bank.firstpay;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class FirstPayErrorListener implements Response.ErrorListener {

    private final FirstPayResultCallback callback;
    final FirstPayRequester requester;

    FirstPayErrorListener(FirstPayRequester requester, FirstPayResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(ViewIds2.viewId11, "", "");
        requester.progress.dismiss();
    }
}
