/*
 * Handles a failed verify-code network call: it reports networkError with an empty message to the
 * ResultCallback, then dismisses the request's progress dialog.
 */
package com.seltalix.pay.phone.verifycode;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class VerifyCodeErrorListener implements Response.ErrorListener {
    private final ResultCallback callback;
    final VerifyCodeRequest request;

    VerifyCodeErrorListener(VerifyCodeRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onResult(ViewIds2.networkError, "");
        request.progressDialog.dismiss();
    }
}
