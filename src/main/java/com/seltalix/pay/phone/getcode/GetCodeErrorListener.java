/*
 * Handles a failed get-code network call: it reports networkError with an empty message to the
 * caller's ResultCallback, then closes the request's progress dialog.
 */
package com.seltalix.pay.phone.getcode;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class GetCodeErrorListener implements Response.ErrorListener {
    private final ResultCallback callback;
    final GetCodeRequest request;

    GetCodeErrorListener(GetCodeRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onResult(ViewIds2.networkError, "");
        request.progressDialog.dismiss();
    }
}
