/*
 * Reports a failed pay-mode network request to the callback as ResIds.networkError with an empty
 * mode string, so the mode is never null on this path.
 */
package com.seltalix.pay.mode.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ResIds;

final class PayModeErrorListener implements Response.ErrorListener {

    final PayModeRequest that;
    private final PayModeCallback callback;

    PayModeErrorListener(final PayModeRequest request, final PayModeCallback callback) {
        this.that = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onResult(ResIds.networkError, "");
    }

}
